/*
 * Read-only view of the open camera's settings and capabilities: current values such as focus
 * mode, sizes, exposure and zoom, lists of supported options, and feature flags. The lists are
 * raw, so callers must cast their elements. getPreviewFpsRange fills an array the caller supplies
 * instead of returning one, so the caller must allocate that array with room for the range.
 */
package com.valraren.common.camera2;

import com.valraren.common.model.CameraSize;

import java.util.List;

public interface CameraInfoProvider {
    public String getFocusMode();
    public int getMaxExposureCompensation();
    public int getMinExposureCompensation();
    public CameraSize getPictureSize();
    public CameraSize getPreviewSize();
    public String getSceneMode();
    public boolean getVideoStabilization();
    public String getWhiteBalance();
    public Integer getCurrentCameraId();
    public void getPreviewFpsRange(final int[] range);
    public int getMaxZoom();
    public List getSupportedPictureSizes();
    public List getSupportedPreviewSizes();
    public List getSupportedPreviewFpsRange();
    public List getSupportedSceneModes();
    public List getSupportedWhiteBalance();
    public List getSupportedAntibanding();
    public List getSupportedColorEffects();
    public List getSupportedFlashModes();
    public List getSupportedFocusModes();
    public boolean isAutoExposureLockSupported();
    public boolean isAutoWhiteBalanceLockSupported();
    public boolean isVideoSnapshotSupported();
    public boolean isVideoStabilizationSupported();
    public boolean isZoomSupported();
    public boolean isFocusSupported();
    public String getAntibanding();
    public boolean getAutoExposureLock();
    public boolean getAutoWhiteBalanceLock();
    public String getColorEffect();
    public int getExposureCompensation();
    public float getExposureCompensationStep();
    public String getFlashMode();
    public float getFocalLength();
}
