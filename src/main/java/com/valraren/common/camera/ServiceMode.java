/*
 * The two service modes, photo and video, taken by ModeControl and ModeSwitcher.
 */
package com.valraren.common.camera;

public enum ServiceMode {
    SERVICE_MODE_PHOTO,
    SERVICE_MODE_VIDEO
}
