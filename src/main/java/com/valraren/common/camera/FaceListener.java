package com.valraren.common.camera;

import java.util.List;

/**
 * Reports the video capture rate, the supported preview fps ranges (a raw List of int arrays) and
 * the current preview fps range.
 */
public interface FaceListener {
    public void onFpsChanged(int captureRate, List fpsRanges, int[] fpsRange);
}
