/*
 * Gathers ten camera-related interfaces into one type and adds no methods of its own.
 */
package com.valraren.common.camera;

import com.valraren.common.camera2.CameraParameterUpdateListener;

public interface ExtendedCamera extends CameraParameterUpdateListener,
        StateListener, ZoomControl, ExposureControl, FocusControl, ModeControl, RecordingState, CameraToken, OrientationControl, ResolutionListener {
}
