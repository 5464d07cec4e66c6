package com.valraren.common.camera;

import com.valraren.common.storage.StorageNode;

/**
 * Joins reset, listener registration and component roles with the recorder's controls: recording,
 * its quality, capture rate and maximum duration.
 */
public interface CameraDevice2 extends Resettable, ListenerRegistry, StorageNode {
    public void setMaxDuration(int seconds);
    public void addListener(StateListener listener);
    public boolean isRecording();
    public boolean setCaptureCallback(com.valraren.common.camera2.CameraDevice2 callback);
    public boolean startRecording();
    public boolean stopRecording();
    public int getMaxDuration();
    public void setQuality(int quality);
    public int getCaptureRate();
    public int getQuality();
    public void setDurationLimited(boolean limited);
    public void setCaptureRate(int captureRate);
}
