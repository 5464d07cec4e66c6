package com.valraren.common.camera2;

/**
 * 焦点を合わせる場所。
 */
public interface CameraTarget {
}
