package com.valraren.common.camera;

/**
 * Takes an int exposure value and, unlike setZoom, reports no result.
 */
public interface ExposureControl {
    void setExposure(int exposure);
}
