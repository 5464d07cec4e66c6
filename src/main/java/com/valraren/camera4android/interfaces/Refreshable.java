package com.valraren.camera4android.interfaces;

public interface Refreshable {
    /**
     * Implementers reload their shown state when this is called.
     */
    void refresh();
}
