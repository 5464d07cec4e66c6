/*
 * Callback contract for being told that camera parameters have changed.
 */
package com.valraren.common.camera2;

public abstract interface CameraParameterUpdateListener {
  public abstract void onParametersUpdated();
}
