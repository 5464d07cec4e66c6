package com.valraren.common.camera2;

import android.widget.SeekBar;

/**
 * Supplies a listener for seek bar changes.
 */
public interface SeekBarListenerProvider {
    /**
     * @return the listener to attach to a seek bar, or {@code null} if there is none
     */
    public SeekBar.OnSeekBarChangeListener getSeekBarListener();
}
