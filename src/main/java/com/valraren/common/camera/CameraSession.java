/*
 * Combines reset, resolution-listener registration and storage roles with starting, stopping and
 * querying recording, a capture callback, and access to its recorder device.
 */
package com.valraren.common.camera;

import com.valraren.common.storage.StorageNode;

public interface CameraSession extends Resettable, ListenerRegistry, StorageNode {
    public boolean startRecording();

    public boolean stopRecording();

    public boolean setCaptureCallback(com.valraren.common.camera2.CameraDevice2 callback);

    public boolean isRecording();

    public CameraDevice2 getDevice();
}
