package com.valraren.common.camera.impl;

import com.valraren.common.camera2.CameraManager2;

/**
 * Common type of the camera controller implementations.
 */
public interface CameraController extends CameraManager2 {

}
