package com.valraren.common.camera2;

/**
 * Setters return the builder so calls chain. SurfaceCallback, for example, chains setRotation with
 * applyParameters(false, false) to apply the change.
 */
public interface SettingsBuilder {
    public SettingsBuilder setPictureSize(int width, int height);
    public SettingsBuilder setFlashMode(String value);
    public SettingsBuilder setAutoExposureLock(boolean toggle);
    /**
     * Applies the settings. restart stops and restarts preview, and notify notifies parameter
     * listeners.
     */
    public boolean applyParameters(final boolean restart, final boolean notify);
    public SettingsBuilder setRotation(int rotation);
    public SettingsBuilder setPreviewSize(int width, int height);
    public SettingsBuilder setFocusMode(String value);
    public SettingsBuilder setVideoStabilization(boolean toggle);
    public boolean restartPreview();
    public SettingsBuilder setExposureCompensation(int value);
    public SettingsBuilder setColorEffect(String data);
    public SettingsBuilder setRecordingHint(boolean active);
    public SettingsBuilder setWhiteBalance(String value);
    public SettingsBuilder setSceneMode(String mode);
    public SettingsBuilder setAntibanding(String value);
}
