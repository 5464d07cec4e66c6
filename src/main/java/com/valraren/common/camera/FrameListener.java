package com.valraren.common.camera;

/**
 * Reports frame size, orientation and frame rate, with fps as a float.
 */
public interface FrameListener {
    public void onFrame(int width, int height, int orientation, float fps);
}
