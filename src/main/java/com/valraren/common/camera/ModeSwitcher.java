/*
 * Switches to a ServiceMode, photo or video, and returns a boolean result.
 */
package com.valraren.common.camera;

public interface ModeSwitcher {
    public boolean switchMode(ServiceMode serviceMode);
}
