package com.valraren.common.camera;

/**
 * Takes the video capture rate in frames per second and, unlike setExposureCompensation, reports
 * no result.
 */
public interface ExposureControl {
    void setCaptureRate(int captureRate);
}
