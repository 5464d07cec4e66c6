package com.valraren.camera4android.interfaces;

import com.valraren.common.camera2.CameraTarget;

public interface QualityChangeCallback {

    /**
     * Called with the camera target whose quality changed.
     */
    void notifyQualityChanged(CameraTarget target);
}
