/*
 * Accepts a ResolutionListener, which is handed an OutputTarget through setOutputTarget.
 */
package com.valraren.common.camera;

public interface ListenerRegistry {
    public void registerResolutionListener(ResolutionListener listener);
}
