package com.valraren.camera4android.interfaces;

public interface Refreshable {
    /**
     * Called when the shutter button is clicked.
     */
    void onShutterClicked();
}
