package com.valraren.common.camera;

/**
 * The video quality is a CamcorderProfile quality id.
 */
public interface OrientationControl {
    public void setVideoQuality(int quality);
}
