package com.valraren.camera4android.interfaces;

/**
 * Maps a string to a display title or to a key.
 */
public interface StringResolver {

    String resolveTitle(String obj);
    String resolveKey(String obj);
}
