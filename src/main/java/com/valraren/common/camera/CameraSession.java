package com.valraren.common.camera;

import com.valraren.common.camera.camera2.CaptureCallback;
import com.valraren.common.core.CameraComponent;

/**
 * getDevice returns the CameraDevice2 associated with this session.
 */
public interface CameraSession extends Resettable, ListenerRegistry, CameraComponent {
    public boolean isOpen();

    public boolean isRecording();

    public boolean setCaptureCallback(CaptureCallback callback);

    public boolean isPreviewing();

    public CameraDevice2 getDevice();
}
