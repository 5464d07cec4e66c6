package com.valraren.camera4android.interfaces;

import com.valraren.common.camera2.CameraTarget;

public interface QualityChangeCallback {

    /**
     * Called with the camera target that asks for an auto focus (a long press on the shutter).
     */
    void requestAutoFocus(CameraTarget target);
}
