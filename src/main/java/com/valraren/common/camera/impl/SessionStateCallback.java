/*
 * Handles capture session events for Camera2Controller: a configured session is stored on the
 * controller and starts the repeating preview request.
 */
package com.valraren.common.camera.impl;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

import com.valraren.common.log.Logger;

class SessionStateCallback extends CameraCaptureSession.StateCallback {
    final Camera2Controller camera;

    SessionStateCallback(Camera2Controller camera) {
        this.camera = camera;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // After releaseCamera the device is null, so a session configured late is neither stored
        // nor started.
        if (null == camera.cameraDevice) {
            return;
        }

        // When the session is ready, we start displaying the preview.
        camera.captureSession = session;
        try {
            // Uses the builder filled in by createPreviewSession, which targets the preview
            // surface.
            camera.repeatingRequest = camera.requestBuilder.build();
            camera.captureSession.setRepeatingRequest(camera.repeatingRequest, camera.captureCallback, camera.backgroundHandler);
        } catch (CameraAccessException e) {
            Logger.logError(false, e.getMessage());

        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }

}
