package com.valraren.common.camera2;

import com.valraren.common.model.CameraSize;

import java.util.List;

/**
 * Queries on the current camera parameters. The lists are raw types, so their element types depend
 * on the implementation.
 */
public interface CameraInfoProvider {
    public String getSceneMode();
    public int getMaxZoom2();
    public int getZoom();
    public CameraSize getPreviewSize();
    public CameraSize getPictureSize();
    public String getWhiteBalance();
    public boolean isZoomSupported();
    public String getColorEffect();
    public Integer getExposureCompensation();
    public void readPreviewPixels(final int[] rgbPixels);
    public int getPreviewFormat();
    public List getSupportedPreviewSizes();
    public List getSupportedPictureSizes();
    public List getSupportedFocusModes();
    public List getSupportedFlashModes();
    public List getSupportedSceneModes();
    public List getSupportedWhiteBalance();
    public List getSupportedColorEffects();
    public List getSupportedZoomRatios();
    public List getSupportedPictureFormats();
    public boolean isFlashSupported();
    public boolean isAutoExposureLockSupported();
    public boolean isSmoothZoomSupported();
    public boolean isVideoStabilizationSupported2();
    public boolean isAutoWhiteBalanceLockSupported();
    public boolean isMeteringSupported();
    public String getFocusMode();
    public boolean isFocusAreaSupported();
    public boolean isExposureSupported();
    public String getFlashMode();
    public int getMaxExposure();
    public float getFocalLength();
    public String getAntibanding();
    public float getHorizontalViewAngle();
}
