package com.valraren.common.camera2;

/**
 * Setters return the builder so calls chain. SurfaceCallback, for example, chains setZoom with
 * setFlags(false, false) to apply the change.
 */
public interface SettingsBuilder {
    public SettingsBuilder setDimensions(int width, int height);
    public SettingsBuilder setFlashMode(String value);
    public SettingsBuilder setAutoExposureLock(boolean toggle);
    /**
     * Applies the settings. restart stops and restarts preview, and setFlags notifies parameter
     * listeners.
     */
    public boolean setFlags(final boolean restart, final boolean setFlags);
    public SettingsBuilder setZoom(int level);
    public SettingsBuilder setOffset(int hextant, int unit);
    public SettingsBuilder setFocusMode(String value);
    public SettingsBuilder setVideoStabilization(boolean toggle);
    public boolean restartPreview();
    public SettingsBuilder setExposure(int value);
    public SettingsBuilder setColorEffect(String data);
    public SettingsBuilder setRecordingHint(boolean active);
    public SettingsBuilder setWhiteBalance(String value);
    public SettingsBuilder setSceneMode(String mode);
    public SettingsBuilder setAntibanding(String value);
}
