package com.valraren.common.camera;

import com.valraren.common.storage.StorageNode;

/**
 * Joins reset, listener registration and component roles with device controls. getMinZoom and
 * getMaxZoom report zoom bounds.
 */
public interface CameraDevice2 extends Resettable, ListenerRegistry, StorageNode {
    public void setFocusMode(int mode);
    public void addListener(StateListener listener);
    public boolean isOpen();
    public boolean setCaptureCallback(com.valraren.common.camera2.CameraDevice2 callback);
    public boolean isRecording();
    public boolean isPreviewing();
    public int getCameraId();
    public void setCameraId(int cameraId);
    public int getMinZoom();
    public int getMaxZoom();
    public void setAudioEnabled(boolean audioEnabled);
    public void setRotation(int rotate);
}
