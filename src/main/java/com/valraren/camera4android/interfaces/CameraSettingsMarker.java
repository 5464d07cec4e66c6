/*
 * Declares an interface with no members, usable as a type tag.
 */
package com.valraren.camera4android.interfaces;

public interface CameraSettingsMarker {
}
