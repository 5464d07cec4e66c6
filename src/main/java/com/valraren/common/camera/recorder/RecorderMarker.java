/*
 * Declares an empty public class with no fields or methods.
 */
package com.valraren.common.camera.recorder;

public class RecorderMarker
{
}
