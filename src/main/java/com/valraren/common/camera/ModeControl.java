/*
 * Applies a ServiceMode, photo or video, and returns a boolean result.
 */
package com.valraren.common.camera;

public interface ModeControl {
    public boolean setServiceMode(ServiceMode serviceMode);
}
