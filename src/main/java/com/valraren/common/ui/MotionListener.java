/*
 * Callback taking a MotionEvent and returning a boolean result.
 */
package com.valraren.common.ui;

import android.view.MotionEvent;

public interface MotionListener {
    boolean onTouch(MotionEvent event);
}
