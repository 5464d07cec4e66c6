/*
 * Callbacks fired on open and on close, with no arguments.
 */
package com.valraren.common.camera;

public interface StateListener {
    public void onOpen();
    public void onClose();
}
