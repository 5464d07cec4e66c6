package com.valraren.common.camera;

/**
 * Called after a capture with its outcome and size; returns a boolean result.
 */
public interface CaptureListener {
    public boolean onCapture(boolean success, int width, int height);
}
