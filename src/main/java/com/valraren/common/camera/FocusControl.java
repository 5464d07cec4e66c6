package com.valraren.common.camera;

/**
 * Turns automatic focus on or off; returns a boolean result.
 */
public interface FocusControl
{
    public boolean setAutoFocus(boolean bAuto);
}
