/*
 * Two-value enum with an on and an off constant for the shutter sound.
 */
package com.valraren.camera4android.interfaces.buttons;

public enum ShutterSoundState {
    SHUTTER_SOUND_STATE_ON,
    SHUTTER_SOUND_STATE_OFF
}
