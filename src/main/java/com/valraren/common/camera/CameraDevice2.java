package com.valraren.common.camera;

import com.valraren.common.camera.camera2.CaptureCallback;
import com.valraren.common.core.CameraComponent;

/**
 * Joins reset, listener registration and component roles with device controls. getMinZoom and
 * getMaxZoom report zoom bounds.
 */
public interface CameraDevice2 extends Resettable, ListenerRegistry, CameraComponent {
    public void setFocusMode(int mode);
    public void addListener(StateListener listener);
    public boolean isOpen();
    public boolean setCaptureCallback(CaptureCallback callback);
    public boolean isRecording();
    public boolean isPreviewing();
    public int getCameraId();
    public void setCameraId(int cameraId);
    public int getMinZoom();
    public int getMaxZoom();
    public void setAudioEnabled(boolean audioEnabled);
    public void setRotation(int rotate);
}
