package com.valraren.common.camera;

/**
 * Orientation is a plain int; this type fixes no unit.
 */
public interface OrientationControl {
    public void setOrientation(int orientation);
}
