package com.valraren.common.camera;

/**
 * Reports whether zoom is supported, its maximum and its current value; returns a boolean result.
 */
public interface CaptureListener {
    public boolean onZoomChanged(boolean supported, int maxZoom, int zoom);
}
