/*
 * Declares no methods; classes implement it only to take on this type.
 */
package com.valraren.common.camera;

public interface CameraMarker {
}
