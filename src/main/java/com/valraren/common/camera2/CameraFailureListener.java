package com.valraren.common.camera2;

/**
 * カメラの復旧に失敗したことを受け取るリスナー。
 */
public interface CameraFailureListener {
    /**
     * カメラの復旧に失敗したことを通知します。
     */
    public void onCameraFailed();
}
