package com.valraren.common.camera;

/**
 * Exposure compensation is a plain int; the camera parameters report its bounds.
 */
public interface ZoomControl {
    boolean setExposureCompensation(int compensation);
}
