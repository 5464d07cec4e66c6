/*
 * Runnable that disables touch-area drawing on the helper view, then invalidates it so it redraws
 * without the area.
 */
package com.valraren.camera4android.interfaces;

class TouchAreaResetTask implements Runnable {

    final Camera4AndroidHelperView helperView;

    TouchAreaResetTask(Camera4AndroidHelperView helperView) {
        this.helperView = helperView;
    }

    @Override
    public void run() {
        helperView.setDrawTouchArea(false);
        helperView.invalidate();
    }
}
