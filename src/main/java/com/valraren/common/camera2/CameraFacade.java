/*
 * Entry point that checks once whether the device has a camera, creates a CameraController on each
 * openCamera call and forwards capture, switching and one-shot requests to it. Before openCamera,
 * and after reset, no controller exists, so the forwarding methods log an error and return false
 * or null. setParent stores the storage node but only passes it to a controller that already
 * exists; a controller created later by openCamera does not receive it, so setParent should be
 * called after openCamera if captures are to reach that node. reset releases the camera and drops
 * both the controller and the context.
 */
package com.valraren.common.camera2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valraren.common.camera.PreviewSurfaceHolder;
import com.valraren.common.camera.ResolutionListener;
import com.valraren.common.log.Logger;
import com.valraren.common.storage.StorageNode;
import com.valraren.common.storage.StorageType;

public class CameraFacade implements CameraDevice2 {

    protected CameraManager2 cameraManager;
    protected StorageNode deviceInfo;

    private boolean hasCamera = false;
    private final int defaultId = 0;
    private Context context;

    protected PreviewSurfaceHolder previewSurface;

    public CameraFacade(final Context context) {
        this.context = context;
        // The camera feature is read once here; isCameraAvailable returns this cached value.
        this.hasCamera = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * リスナーを設定します。
     *
     * @param eventListener リスナー
     */
    @Override
    public void registerResolutionListener(final ResolutionListener eventListener) {
        // With no controller the listener is dropped, not kept for a later openCamera.
        if (this.cameraManager != null) {
            this.cameraManager.registerResolutionListener(eventListener);
        }
    }

    /**
     * 親機器を設定します。
     */
    @Override
    public void setParent(final StorageNode parent) {
        this.deviceInfo = parent;
        if (this.cameraManager != null) {
            this.cameraManager.setParent(parent);
        }
    }

    /**
     * カメラを解放します。
     */
    @Override
    public boolean reset() {
        // After this, every forwarding method returns false or null until openCamera creates a new
        // controller.
        try {
            if (this.cameraManager != null) {
                this.cameraManager.releaseCamera();
            }
            this.context = null;
            this.cameraManager = null;
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
            Logger.logError(false, e.getMessage());
            return false;
        }
    }

    /**
     * カメラを開きます。
     *
     * @param context     コンテキスト
     * @param cameraId    カメラ番号
     * @param previewSurface プレビュー面
     * @param shutterMute カメラマネージャーに渡すフラグ
     * @return 何かエラーがあればFalse
     */
    public boolean openCamera(final Context context, final int cameraId, final PreviewSurfaceHolder previewSurface,
                              final boolean shutterMute) {
        // The surface is stored even when the device has no camera, so getPreviewSurface returns
        // it in either case.
        this.previewSurface = previewSurface;

        if (!isCameraAvailable()) {
            Logger.logError("There are no cameras on this device.");
        } else {
            // A camera still open is released before its controller is replaced.
            if (this.cameraManager != null) {
                this.cameraManager.releaseCamera();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.cameraManager = new CameraController(context);
            } else {
                this.cameraManager = new CameraController(context);

            }
            if (this.cameraManager == null) {
                Logger.logError("mCameraManager is null.");
            } else {
                // The result is the controller's openCamera result, which is false, for example,
                // when cameraId is outside the device's range.
                return this.cameraManager.openCamera(context, cameraId, previewSurface, shutterMute);
            }
        }
        return false;
    }


    @Override
    public boolean setFocusTarget(final CameraTarget point) {
        // Starts autofocus only when the manager is a CameraController, using a callback that
        // ignores the result; the method returns false in every case.
        if (this.cameraManager instanceof CameraController) {
            ((CameraController) this.cameraManager).autoFocus(new NoOpAutoFocusCallback(this));
        }
        return false;
    }

    /**
     * 公開ディレクトリを返します。
     *
     * @return 常にnull
     */
    @Override
    public String getPublicDirectory() {
        return null;
    }

    /**
     * ストレージタイプを返します。
     *
     * @return 常にnull
     */
    @Override
    public StorageType getStorageType() {
        return null;
    }

    /**
     * ディレクトリ名を返します。
     *
     * @return 常にnull
     */
    @Override
    public String getDirectoryName() {
        return null;
    }

    /**
     * カメラの有無を返します。
     *
     * @return bool
     */
    public boolean isCameraAvailable() {
        return this.hasCamera;
    }

    @Override
    public CameraManager2 getCameraManager() {
        return this.cameraManager;
    }


    /**
     * ワンショットプレビューを要求します。
     */
    public boolean requestOneShotPreview() {
        if (this.cameraManager == null) {
            Logger.logError("mCameraManager is null.");
            return false;
        }
        return this.cameraManager.requestOneShotPreview();
    }

    /**
     * シャッターを切ります。
     *
     * @return 何かエラーがなければtrue．
     */
    public boolean takePicture() {
        if (this.cameraManager == null) {
            Logger.logError("mCameraManager is null.");
            return false;
        }
        return this.cameraManager.takePicture();
    }

    /**
     * カメラを切り替えます。
     */
    public boolean switchToNextCamera() {
        if (this.cameraManager == null) {
            Logger.logError("mCameraManager is null.");
            return false;
        }
        // Always passes false for shutterMute.
        return this.cameraManager.switchToNextCamera(false);
    }

    /**
     * Session を返します。
     *
     * @return セッション
     */
    public CameraSession getSession() {
        if (this.cameraManager == null) {
            Logger.logError("mCameraManager is null.");
            return null;
        } else {
            return this.cameraManager.getSession();
        }
    }

    /**
     * プレビュー面を返します。
     *
     * @return プレビュー面
     */
    @Override
    public PreviewSurfaceHolder getPreviewSurface() {
        return this.previewSurface;
    }
}
