/*
 * A width and height in pixels with value equality, so sizes can be compared or used as set and
 * map keys.
 */
package com.valraren.common.model;

/**
 * A camera picture or preview size in pixels; equal when width and height match.
 */
public class CameraSize {
    public int width;
    public int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraSize)) {
            return false;
        }
        CameraSize other = (CameraSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // 640 by 480 hashes to 640*31+480 = 20320; equal sizes always share a hash.
        return width * 31 + height;
    }
}
