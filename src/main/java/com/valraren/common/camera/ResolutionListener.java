/*
 * Receives the OutputTarget to use, passed in as the primary target.
 */
package com.valraren.common.camera;

import com.valraren.common.storage.OutputTarget;

public interface ResolutionListener {
    public void setOutputTarget(OutputTarget primary);
}
