package com.valraren.camera4android.interfaces;

/**
 * Hears of the directory selector's paths: the one it moved to and the one it confirmed.
 */
public interface StringResolver {

    String onPathChanged(String path);
    String onPathSelected(String path);
}
