package com.valraren.common.camera;

/**
 * Same signature as in CameraDevice2 and CameraSession, so one method satisfies both.
 */
public interface RecordingState {
    public boolean isRecording();
}
