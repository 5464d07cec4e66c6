package com.valraren.common.camera;

/**
 * Switches to the next camera.
 */
public interface RecordingState {
    public boolean switchCamera();
}
