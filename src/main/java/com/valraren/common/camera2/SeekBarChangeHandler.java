/*
 * Seek bar listener that turns the bar's progress into the controller's zoom level and applies it
 * at once, without restarting preview or notifying listeners.
 */
package com.valraren.common.camera2;

import android.widget.SeekBar;

class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    final CameraController controller;

    SeekBarChangeHandler(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the zoom value, so progress 5 sets zoom 5; changes made by
        // code fire this as well, because fromUser is ignored.
        controller.setZoom(progress).applyParameters(false, false);
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {}
};
