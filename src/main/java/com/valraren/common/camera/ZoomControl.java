package com.valraren.common.camera;

/**
 * Zoom is a plain int; CameraDevice2 reports bounds through getMinZoom and getMaxZoom.
 */
public interface ZoomControl {
    boolean setZoom(int zoom);
}
