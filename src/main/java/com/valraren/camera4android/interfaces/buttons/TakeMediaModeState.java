/*
 * Two-value enum naming image and video as the take-media mode.
 */
package com.valraren.camera4android.interfaces.buttons;

public enum TakeMediaModeState {
    TAKE_MEDIA_MODE_STATE_IMAGE,
    TAKE_MEDIA_MODE_STATE_VIDEO
};
