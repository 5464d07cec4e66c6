package com.valraren.common.camera;

/**
 * Turns the shutter sound on or off; returns whether that succeeded.
 */
public interface FocusControl
{
    public boolean setShutterSoundEnabled(boolean enabled);
}
