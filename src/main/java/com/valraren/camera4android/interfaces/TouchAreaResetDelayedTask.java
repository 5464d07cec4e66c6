/*
 * Runnable that turns off touch-area drawing on the helper view and invalidates it, so the next
 * draw omits the area.
 */
package com.valraren.camera4android.interfaces;

class TouchAreaResetDelayedTask implements Runnable {

    final Camera4AndroidHelperView helperView;

    TouchAreaResetDelayedTask(Camera4AndroidHelperView helperView) {
        this.helperView = helperView;
    }

    @Override
    public void run() {
        helperView.setDrawTouchArea(false);
        helperView.invalidate();
    }
}
