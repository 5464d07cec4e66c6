/*
 * Marker interface that declares no methods for implementers.
 */
package com.valraren.common.camera2;

public interface CameraExtension {

}
