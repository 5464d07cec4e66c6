/*
 * Autofocus callback that ignores the result; CameraFacade.setFocusTarget passes it so autofocus
 * can run without a handler.
 */
package com.valraren.common.camera2;

import android.hardware.Camera;

class NoOpAutoFocusCallback implements Camera.AutoFocusCallback {
    final CameraFacade facade;

    NoOpAutoFocusCallback(CameraFacade facade) {
        this.facade = facade;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
