/*
 * Handles device events from Camera2Controller.openCamera; on open it hands the device to the
 * controller so that it can build a preview session.
 */
package com.valraren.common.camera.impl;

import android.hardware.camera2.CameraDevice;

class DeviceStateCallback extends CameraDevice.StateCallback {
    final Camera2Controller camera;

    DeviceStateCallback(Camera2Controller camera) {
        this.camera = camera;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        // Set first, since createPreviewSession gives up while cameraDevice is null.
        this.camera.cameraDevice = camera;
        this.camera.createPreviewSession();
    }


    @Override
    public void onDisconnected(CameraDevice camera) {

    }

    @Override
    public void onError(CameraDevice camera, int error) {

    }
}
