package com.valraren.common.camera.api.listener;

/**
 * A {@link ControlListener} for camera controls.
 */
public interface CameraControlListener extends ControlListener {

}
