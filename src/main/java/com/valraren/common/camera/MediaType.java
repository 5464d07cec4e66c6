/*
 * Distinguishes still images from videos, as used by MediaItem and MediaListener.
 */
package com.valraren.common.camera;

public enum MediaType {
    IMAGE,
    VIDEO
}
