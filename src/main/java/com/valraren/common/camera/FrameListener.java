package com.valraren.common.camera;

/**
 * Reports the exposure compensation range, its current value and its step.
 */
public interface FrameListener {
    public void onExposureChanged(int maxCompensation, int minCompensation, int compensation, float step);
}
