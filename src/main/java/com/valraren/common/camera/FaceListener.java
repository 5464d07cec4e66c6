package com.valraren.common.camera;

import java.util.List;

/**
 * roiRects is a raw List, and isFrontCamera is an int array rather than a boolean.
 */
public interface FaceListener {
    public void onFacesDetected(int frameWidth, List roiRects, int[] isFrontCamera);
}
