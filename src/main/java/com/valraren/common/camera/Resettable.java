/*
 * Single reset operation that returns a boolean result to the caller.
 */
package com.valraren.common.camera;

public interface Resettable {
    public boolean reset();
}
