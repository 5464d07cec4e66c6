package com.valraren.common.camera2;

import android.hardware.Camera;

import java.util.List;

/**
 * Starts an autofocus run and reports its outcome to the given callback.
 */
public interface AutoFocusHost {

	/**
	 * Callers should not rely on the callback firing, since NullCameraController never invokes it.
	 */
	public void autoFocus(List list, Camera.AutoFocusCallback onAutoFocusCompleted);

}
