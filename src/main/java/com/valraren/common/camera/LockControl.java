/*
 * Turns a locked state on or off and returns a boolean result.
 */
package com.valraren.common.camera;

public interface LockControl
{
    public boolean setLocked(boolean locked);
}
