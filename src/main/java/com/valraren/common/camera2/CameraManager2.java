/*
 * Full control contract for one camera: open and release, start and stop preview, capture, switch
 * cameras, set display orientation and the preview, capture and show flags. It adds these to the
 * session settings, seek bar listener, autofocus, listener and storage contracts it extends.
 * CameraController implements it, and CameraFacade creates that controller and forwards calls to
 * it.
 */
package com.valraren.common.camera2;

import android.content.Context;
import android.view.SurfaceHolder;

import com.valraren.common.camera.ListenerRegistry;
import com.valraren.common.camera.PreviewSurface;
import com.valraren.common.storage.StorageNode;

public interface CameraManager2 extends CameraSession, SeekBarListenerProvider, AutoFocusHost, ListenerRegistry, StorageNode {

    /**
     * カメラの画面角度を返します．
     *
     * @return 画面角度
     */
    public int getDisplayOrientation();

    /**
     * カメラを解放します。
     */
    public void releaseCamera();

    /**
     * プレビューを開始します．
     *
     * @return 何かエラーがなければtrue．
     */
    public boolean startPreview();

    /**
     * プレビューを停止します．
     *
     * @return 何かエラーがなければtrue．
     */
    public boolean stopPreview();

    /**
     * シャッターを切ります．
     *
     * @return 何かエラーがなければtrue．
     */
    public boolean takePicture();

    /**
     * カメラをロックします．
     *
     * @return 何かエラーがなければtrue．
     */
    public boolean lockCamera();

    public boolean requestOneShotPreview();

    public boolean isPreviewEnabled();

    /**
     * Returns a SettingsBuilder so the flag can be chained with setters and applyParameters.
     */
    public SettingsBuilder setPreviewEnabled(boolean enabled);

    public boolean isCaptureEnabled();

    public void setCaptureEnabled(boolean enabled);

    public boolean isShowEnabled();

    public SettingsBuilder setShowEnabled(boolean enabled);

    public void addParameterUpdateListener(CameraParameterUpdateListener parameterUpdateListener);

    /**
     * In CameraController a null surface leaves the camera open without preview, and asking for
     * the id that is already open returns false.
     */
    public boolean openCamera(Context context, int cameraId, PreviewSurface surface, boolean shutterMute);

    public boolean setPreviewDisplay(SurfaceHolder holder);

    /* Session */
    public CameraSession getSession();

    public boolean isBackCamera();

    /**
     * カメラの画面角度を設定します．
     *
     * @param display ディスプレイ
     * @return 何かエラーがなければtrue．
     */
    public boolean setDisplayOrientation(int display);

    /**
     * In CameraController the ids wrap around to 0 after the last camera.
     */
    public boolean switchToNextCamera(boolean shutterMute);
}
