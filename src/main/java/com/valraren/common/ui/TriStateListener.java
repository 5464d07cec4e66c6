/*
 * Callback that receives the new TriState when the state changes.
 */
package com.valraren.common.ui;

public interface TriStateListener {
    void onStateChanged(TriState triState);
}
