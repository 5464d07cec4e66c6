/*
 * Runs one android.hardware.Camera through its whole life: opening or switching to a camera id,
 * holding its settings in cameraParameters, starting and stopping preview, and capturing either a
 * full still or a single preview frame. The camera, cameraId, context and cameraParameters fields
 * are inherited from CameraParamsManager. openCamera wraps the target surface in a SurfaceCallback
 * that points back here, then calls switchToCamera, which opens the device, sets default sizes and
 * rotation and starts preview when a surface is set. Captured images go to PictureTakenCallback or
 * PreviewFrameCallback, which write a file and pass it to the ResolutionListener through
 * dispatchPicture. Camera errors and runtime failures go to recoverCamera, which reopens the
 * current id and calls restartListener if that fails; switchToCamera and applyParameters share the
 * instance lock.
 */
package com.valraren.common.camera2;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.widget.SeekBar;

import com.valraren.common.camera.PreviewSurface;
import com.valraren.common.camera.ResolutionListener;
import com.valraren.common.model.CameraSize;
import com.valraren.common.log.Logger;
import com.valraren.common.log.SdkVersion;
import com.valraren.common.storage.OutputTarget;
import com.valraren.common.storage.StorageNode;
import com.valraren.common.storage.StorageType;

import java.io.IOException;
import java.util.List;

public class CameraController extends CameraParamsManager implements Camera.ErrorCallback, CameraManager2 {

    /**
     * Receives each saved capture through dispatchPicture; when null, captures are still written
     * to a file but nobody is told.
     */
    protected ResolutionListener eventListener;
    /**
     * Storage node handed to OutputTarget when captures are written, and read by the directory
     * getters; when null those getters fall back to null, StorageType.UNKNOWN or an empty string.
     */
    protected StorageNode deviceInfo;
    /**
     * Called only on the failure paths of recoverCamera; it is public, so callers assign it
     * directly.
     */
    public CameraFailureListener restartListener;

    /**
     * The SurfaceCallback built in openCamera, held as a PreviewSurface; getSurfaceCallback casts
     * it back to SurfaceCallback.
     */
    protected PreviewSurface previewSurface;
    /**
     * Surface passed to openCamera; when it is non-null, switchToCamera and recoverCamera attach
     * the camera to its holder and start preview.
     */
    protected PreviewSurface surfaceTarget;
    protected Camera.ShutterCallback shutterCallback;

    private final Camera.PictureCallback pictureHandler = new PictureTakenCallback(this);
    protected Camera.PictureCallback rawCallback = null;
    protected Camera.PictureCallback postviewCallback = null;
    /**
     * By default the JPEG data goes to pictureHandler, which saves the image; raw and postview
     * stay null, so takePicture only asks for JPEG data plus the shutter callback.
     */
    protected Camera.PictureCallback jpegCallback = pictureHandler;

    private final Camera.PreviewCallback previewHandler = new PreviewFrameCallback(this);
    /**
     * Used by takePicture in one-shot mode and by requestOneShotPreview; by default it saves one
     * preview frame as a JPEG.
     */
    protected Camera.PreviewCallback oneShotCallback = previewHandler;

    /**
     * Decides whether preview restarts after a shutter capture and after applyParameters(true, ...).
     */
    protected boolean previewEnabled = true;
    protected boolean captureEnabled = true;
    protected boolean showEnabled = true;
    /**
     * While this is true, switchToNextCamera refuses to switch and returns false.
     */
    protected boolean cameraSwitching = false;
    protected boolean startOnResume = true;

    public CameraController() {
        super();
    }

    /**
     * Stores only the context; no camera is open until openCamera or switchToCamera runs.
     */
    public CameraController(final Context context) {
        this.context = context;

    }

    /**
     * Returns null when openCamera was given no surface, because previewSurface is only set when
     * there is a surface target.
     */
    public SurfaceCallback getSurfaceCallback() {
        return (SurfaceCallback) previewSurface;
    }

    /**
     * カメラの数を返します．
     *
     * @return カメラの数
     */
    public int getNumberOfCameras() {
        // switchToCamera accepts only ids from 0 to this count minus one.
        return Camera.getNumberOfCameras();
    }

    /**
     * このオブジェクトに対応したカメラの画面角度を返します。
     *
     * @return カメラの画面角度
     */
    @Override
    public int getDisplayOrientation() {
        // Depends on the current screen rotation as well as the sensor, so the value changes when
        // the device turns; SurfaceCallback reads it again on every surface change.
        return CameraUtils.getDisplayOrientation(context, cameraId);
    }

    /**
     * Runs in this order: detach the surface callback, stop preview, clear the error callback so
     * no recovery starts during teardown, detach the display, then release. Setting cameraId to -1
     * lets a later switchToCamera accept any id, including the one just released. Every exception
     * is logged and swallowed, so callers can't tell whether the release failed.
     */
    @Override
    public void releaseCamera() {
        try {
            if (this.surfaceTarget != null) {
                this.surfaceTarget.removeSurfaceCallback(getSurfaceCallback());
            }
            if (this.camera != null) {
                this.camera.stopPreview();
                this.camera.setErrorCallback(null);
                try {
                    this.camera.setPreviewDisplay(null);
                } catch (final IOException e) {
                    e.printStackTrace();
                }
                // Below API 14 the camera is unlocked before release, matching the lock() call
                // made after Camera.open.
                if (SdkVersion.isSdkBelow(14)) {
                    this.camera.unlock();
                }
                this.camera.release();
                this.camera = null;
                this.cameraId = -1;
            }
        } catch (final Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    /**
     * プレビューを開始します．
     *
     * @return 何かエラーがなければtrue．
     */
    @Override
    public boolean startPreview() {
        // Returns false when no camera is open or when the platform call throws; the exception is
        // logged and not rethrown.
        try {
            if (this.camera == null) {
                Logger.logError(false, "mCamera is null.");
                return false;
            }
            Logger.logInfo(false, "mCamera.startPreview();");
            this.camera.startPreview();
        } catch (final Exception e) {
            Logger.logError(false, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * プレビューを停止します．
     *
     * @return 何かエラーがなければtrue．
     */
    @Override
    public boolean stopPreview() {
        try {
            if (this.camera == null) {
                // With no camera open, the class name of every stack frame is logged to show the
                // call path. SurfaceCallback relies on the false result to skip reconfiguration.
                final StackTraceElement elems[] = Thread.currentThread().getStackTrace();
                final int MAXDISPSTACK = elems.length;
                for (int i = 0; i < MAXDISPSTACK; ++i) {
                    Logger.logInfo(elems[i].getClassName());
                }
                Logger.logError(false, "mCamera is null.");
                return false;
            }
            Logger.logInfo(false, "mCamera.stopPreview();");
            this.camera.stopPreview();
        } catch (final Exception e) {
            Logger.logError(false, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * シャッターを切ります．
     *
     * @return 何かエラーがなければtrue．
     */
    @Override
    public boolean takePicture() {
        try {
            if (this.camera == null) {
                Logger.logError(false, "mCamera is null.");
                return false;
            }
            // In one-shot mode the next preview frame goes to oneShotCallback and is saved instead
            // of a full capture. Otherwise the platform stops preview for the capture, and
            // pictureHandler restarts it after saving.
            if (isOneShotMode()) {
                this.camera.setOneShotPreviewCallback(this.oneShotCallback);
                Logger.logInfo(false, "mCamera.setOneShotPreviewCallback");
            } else {
                this.camera.takePicture(this.shutterCallback, this.rawCallback, this.postviewCallback, this.jpegCallback);
                Logger.logInfo(false, "mCamera.takePicture");
            }
        } catch (final Exception e) {
            Logger.logError(false, e.getMessage());
            return false;
        }
        return true;

    }

    public Camera getCamera() {
        return this.camera;
    }

    @Override
    public boolean lockCamera() {
        if (this.camera == null) {
            Logger.logError(false, "mCamera is null.");
            return false;
        }
        this.camera.lock();
        return true;
    }

    public int getCameraId() {
        return this.cameraId;
    }

    /**
     * Same as the one-shot branch of takePicture, but it ignores isOneShotMode and lets exceptions
     * from the platform call through.
     */
    @Override
    public boolean requestOneShotPreview() {
        if (this.camera == null) {
            Logger.logError(false, "mCamera is null.");
            return false;
        }
        this.camera.setOneShotPreviewCallback(this.oneShotCallback);
        return true;
    }

    @Override
    public boolean isPreviewEnabled() {
        return this.previewEnabled;
    }

    /**
     * Returns this so the flag can be chained with the other setters; PictureTakenCallback and
     * applyParameters(true, ...) read it.
     */
    @Override
    public SettingsBuilder setPreviewEnabled(final boolean enabled) {
        this.previewEnabled = enabled;
        return this;
    }

    @Override
    public boolean isCaptureEnabled() {
        return this.captureEnabled;
    }

    @Override
    public void setCaptureEnabled(final boolean enabled) {
        this.captureEnabled = enabled;
    }

    @Override
    public boolean isShowEnabled() {
        return this.showEnabled;
    }

    @Override
    public SettingsBuilder setShowEnabled(final boolean enabled) {
        this.showEnabled = enabled;
        return this;
    }

    public boolean isCameraSwitching() {
        return this.cameraSwitching;
    }

    /**
     * ResolutionListener を設定します。
     *
     * @param eventListener ResolutionListenerクラス
     */
    @Override
    public void registerResolutionListener(final ResolutionListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 親機器を設定します。
     */
    @Override
    public void setParent(final StorageNode parent) {
        this.deviceInfo = parent;
    }

    /**
     * Both capture callbacks call this after the output file has been closed.
     */
    public void dispatchPicture(final OutputTarget target) {
        if (this.eventListener != null) {
            this.eventListener.setOutputTarget(target);
        }
    }

    /**
     * Requires an open camera. Any running focus is cancelled first. The areas are only written to
     * cameraParameters and take effect when the parameters are next applied, for example by
     * applyParameters.
     */
    @Override
    public void autoFocus(final List area, final Camera.AutoFocusCallback callback) {
        // Focus areas are set only from API 14 on, and only when the device reports at least one
        // focus area; otherwise area is ignored and only the autofocus run starts.
        this.camera.cancelAutoFocus();
        if (!SdkVersion.isSdkBelow(14)) {
            if (getMaxNumFocusAreas() > 0) {
                this.cameraParameters.setFocusAreas(area);
            }
        }
        this.camera.autoFocus(callback);
    }

    /**
     * Closes the current camera and opens newId with defaults: largest preview and picture sizes,
     * exposure compensation 0, JPEG quality 100. Refuses the current id and ids outside
     * 0..count-1. Synchronized with applyParameters so parameters are not applied while the camera is
     * being replaced.
     */
    @Override
    public synchronized boolean switchToCamera(int newId, final boolean shutterMute) {
        {
            try {
                // Asking for the camera that is already open returns false without touching it;
                // after releaseCamera cameraId is -1, so any valid id passes this check.
                if (this.cameraId == newId) {
                    Logger.logError(false, "Same CameraId");
                    return false;
                }
                // For example, with two cameras only ids 0 and 1 pass.
                if (newId >= getNumberOfCameras() || newId < 0) {
                    Logger.logError(false, "Too large cameraId or too less.");
                    return false;
                }
                try {
                    // The old device is released before the new one is opened. If detaching its
                    // display throws IOException, the method returns false with preview stopped
                    // and the old camera still assigned.
                    if (this.camera != null) {
                        this.camera.stopPreview();
                        try {
                            this.camera.setPreviewDisplay(null);
                            if (SdkVersion.isSdkBelow(14)) {
                                this.camera.unlock();
                            }
                            this.camera.release();
                            this.camera = null;
                        } catch (final IOException e) {
                            Logger.logError(e.getMessage());
                            return false;
                        }
                    }

                    // Camera.open throws a RuntimeException when the device is busy or missing;
                    // that exception reaches the catch below, which calls recoverCamera.
                    this.camera = Camera.open(newId);
                    if (SdkVersion.isSdkBelow(14)) {
                        this.camera.lock();
                    }
                    // cameraId is updated right after the open, so isBackCamera and
                    // getDisplayOrientation below already use the new id.
                    this.cameraId = newId;

                    // Parameters are reloaded from the new device, so settings made for the
                    // previous camera are discarded.
                    this.cameraParameters = this.camera.getParameters();

                    final CameraSize maxPreviewSize = getMaxPreviewSize();
                    this.cameraParameters.setPreviewSize(maxPreviewSize.width, maxPreviewSize.height);
                    final CameraSize maxPictureSize = getMaxPictureSize();
                    this.cameraParameters.setPictureSize(maxPictureSize.width, maxPictureSize.height);
                    this.cameraParameters.setExposureCompensation(0);
                    this.cameraParameters.setJpegQuality(100);

                    Logger.logInfo(false, "displayOrientation: " + getDisplayOrientation());

                    // isBackCamera is true only for id 1, which gets rotation 270; every other id
                    // gets 90.
                    if (isBackCamera()) {
                        setRotation(270);
                    } else {
                        setRotation(90);
                    }
                    this.camera.setParameters(this.cameraParameters);
                    try {
                        this.camera.setDisplayOrientation(getDisplayOrientation());

                        // Without a surface target the camera is left open but not previewing; the
                        // caller must attach a display, for example with setPreviewDisplay
                        // followed by startPreview.
                        if (null != this.surfaceTarget) {  // surfaceTarget が設定されてたら動作する。
                            notifyParametersUpdated();
                            this.camera.setPreviewDisplay(surfaceTarget.getHolder());
                            this.camera.startPreview();
                            Logger.logInfo(false, "startPreview");

                        }
                    } catch (final IOException e) {
                        Logger.logError(e.getMessage());
                        return false;
                    }

                } catch (final RuntimeException e) {
                    Logger.logError(false, e.getMessage());
                    // recoverCamera has already cleared this state and called restartListener on
                    // failure; the fields are cleared again here before returning false.
                    if (!recoverCamera()) {
                        this.cameraId = -1;
                        this.camera = null;
                        this.cameraParameters = null;
                        return false;
                    }
                }
            } catch (final Exception e) {
                Logger.logError(false, e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * Each call wraps the surface holder in a new SurfaceCallback that is linked back to this
     * controller, so later surface changes reconfigure preview. It then delegates to
     * switchToCamera.
     */
    @Override
    public boolean openCamera(final Context context, final int cameraId,
                              final PreviewSurface surface, final boolean shutterMute) {
        this.context = context;
        this.surfaceTarget = surface;

        if (this.surfaceTarget != null) {
            // Before API 11 a surface used for camera preview must be of the push-buffer type.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                this.surfaceTarget.setSurfaceType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            this.previewSurface = new SurfaceCallback(this.surfaceTarget.getHolder());
            ((SurfaceCallback) this.previewSurface).setCameraManager(this);
            this.surfaceTarget.addSurfaceCallback((SurfaceCallback) this.previewSurface);
        }
        return switchToCamera(cameraId, shutterMute);
    }

    @Override
    public boolean setPreviewDisplay(final SurfaceHolder holder) {
        if (this.camera == null) {
            Logger.logError(false, "mCamera is null.");
            return false;
        }
        try {
            this.camera.setPreviewDisplay(holder);
        } catch (final IOException e) {
            Logger.logError(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * カメラ設定を適用する。
     *
     * @param restart  プレビューを再開するかどうか。
     * @param notify パラメータ更新を通知するかどうか。
     * @return 何かエラーがなかったらtrue．
     */
    @Override
    public synchronized boolean applyParameters(final boolean restart, final boolean notify) {
        // Tracks only whether the device accepted the parameters. A rejection still lets preview
        // restart and listeners be notified, and then the method returns false.
        boolean applied = true;
        try {
            if (this.camera == null) {
                Logger.logError(false, "mCamera is null.");
                return false;
            }
            if (this.cameraParameters == null) {
                Logger.logError(false, "mCameraParameters is null.");
                return false;
            }
            // Preview is stopped before setParameters when restart is true, because some settings,
            // such as preview size, can only change while preview is stopped.
            if (restart == true) {
                this.camera.stopPreview();
            }
            try {
                this.camera.setParameters(this.cameraParameters);
            } catch (final RuntimeException e) {
                // Reloading keeps cameraParameters equal to what the device actually uses, so
                // later edits start from an accepted state. The call then returns false.
                this.cameraParameters = this.camera.getParameters();
                Logger.logError(e.getMessage());
                applied = false;
            }
            // When previewEnabled is false, a restart leaves preview stopped.
            if (isPreviewEnabled() && restart == true) {
                this.camera.startPreview();
            }
            // This also runs after a rejection, when cameraParameters holds the values reloaded
            // from the device.
            if (notify == true) {
                notifyParametersUpdated();
            }
        } catch (final Exception e) {
            Logger.logError(e.getMessage());
            return false;
        }
        return applied;
    }

    /**
     * CameraSession を返します。
     *
     * @return このオブジェクト
     */
    @Override
    public CameraSession getSession() {
        // The controller is its own session, so the session setters and applyParameters act on
        // this same cameraParameters.
        return this;
    }

    /**
     * 公開ディレクトリのパスを返します。
     *
     * @return 公開ディレクトリのパス
     */
    @Override
    public String getPublicDirectory() {
        return (this.deviceInfo == null) ? null : this.deviceInfo.getPublicDirectory();
    }

    /**
     * ストレージタイプを返します。
     *
     * @return 格納媒体のタイプ
     */
    @Override
    public StorageType getStorageType() {
        return (this.deviceInfo == null) ? StorageType.UNKNOWN : this.deviceInfo.getStorageType();
    }

    /**
     * ディレクトリ名を返します。
     *
     * @return ディレクトリ名
     */
    @Override
    public String getDirectoryName() {
        try {
            // Also returns an empty string when the storage node throws.
            return (this.deviceInfo == null) ? "" : this.deviceInfo.getDirectoryName();
        } catch (final Exception e) {
            Logger.logError(false, e.getMessage());
            return "";
        }
    }

    @Override
    public SeekBar.OnSeekBarChangeListener getSeekBarListener() {
        return this.seekBarListener;
    }

    /**
     * Field initializers run before either constructor body, so the listener exists even before a
     * camera is opened; it applies zoom while the bar moves.
     */
    protected final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeHandler(this);

    /**
     * カメラ番号1が選択されているか．
     *
     * @return bool
     */
    @Override
    public boolean isBackCamera() {
        return this.cameraId == 1;
    }

    /**
     * カメラセッションの復旧を試みます。
     */
    public boolean recoverCamera() {
        // Releases whatever camera is held, reopens the same id (or 0 when none is recorded), and
        // sets the same size, exposure and rotation defaults as switchToCamera. Returns true only
        // when the whole setup finishes. An IOException while attaching the display leaves the
        // camera open, but the method still falls through to restartListener and returns false.
        try {
            try {
                if (this.camera != null) {
                    // The error callback is cleared before teardown, so an error raised while
                    // stopping cannot re-enter this method through onError.
                    this.camera.setErrorCallback(null);
                    this.camera.stopPreview();
                    if (SdkVersion.isSdkBelow(14)) {
                        this.camera.unlock();
                    }
                    this.camera.release();
                }
                this.camera = null;

                // cameraId is -1 after releaseCamera or after a failed recovery, so recovery then
                // opens camera 0.
                if (this.cameraId == -1) {
                    this.camera = Camera.open(0);
                    this.cameraId = 0;
                } else {
                    this.camera = Camera.open(this.cameraId);
                }
                if (SdkVersion.isSdkBelow(14)) {
                    this.camera.lock();
                }
                // switchToCamera sets no error callback, so this is where onError gets
                // registered in this class.
                this.camera.setErrorCallback(this);
                this.cameraParameters = this.camera.getParameters();

                final CameraSize maxPreviewSize = getMaxPreviewSize();
                this.cameraParameters.setPreviewSize(maxPreviewSize.width, maxPreviewSize.height);
                final CameraSize maxPictureSize = getMaxPictureSize();
                this.cameraParameters.setPictureSize(maxPictureSize.width, maxPictureSize.height);
                this.cameraParameters.setExposureCompensation(0);
                Logger.logInfo(false, "displayOrientation: " + getDisplayOrientation());
                if (isBackCamera()) {
                    setRotation(270);
                } else {
                    setRotation(90);
                }
                this.camera.setParameters(this.cameraParameters);
                try {
                    this.camera.setDisplayOrientation(getDisplayOrientation());

                    if (null != this.surfaceTarget) {  // surfaceTarget が設定されてたら動作する。
                        notifyParametersUpdated();
                        this.camera.setPreviewDisplay(this.surfaceTarget.getHolder());
                        this.camera.startPreview();
                        Logger.logInfo(false, "startPreview");
                    }
                    return true;
                } catch (final IOException e) {
                    Logger.logError(e.getMessage());
                }
            } catch (final RuntimeException e) {
                // When open or setup throws, the controller is left empty with id -1, so the next
                // recovery tries camera 0.
                this.cameraId = -1;
                this.camera = null;
                this.cameraParameters = null;
                Logger.logError(false, e.getMessage());
            }
        } catch (final Exception e) {
            Logger.logError(false, e.getMessage());
        }
        // Reached on every failure path above, including the IOException case where a camera is
        // open.
        if (this.restartListener != null) {
            this.restartListener.onCameraFailed();
        }
        return false;
    }

    /**
     * プレビューを再開します。
     *
     * @return bool
     */
    @Override
    public boolean restartPreview() {
        // Same as applyParameters(true, true): stop, apply parameters, restart preview if enabled, notify
        // listeners.
        return applyParametersAndNotify(true);
    }

    /**
     * カメラの向きを指定します。
     *
     * @return bool
     */
    @Override
    public boolean setDisplayOrientation(final int degrees) {
        if (this.camera == null) {
            Logger.logError(false, "mCamera is null.");
            return false;
        }
        this.camera.setDisplayOrientation(degrees);
        return true;
    }

    /**
     * カメラ設定を適用し、パラメータ更新を通知します。
     */
    @Override
    public boolean applyParametersAndNotify(final boolean restart) {
        return applyParameters(restart, true);
    }

    /**
     * カメラエラーを受け取り，recoverCameraを呼び出します．
     */
    @Override
    public void onError(final int i, final Camera camera) {
        // i is the error code passed by the camera service; every error leads to a full reopen,
        // which may in turn call restartListener.
        Logger.logError(false, "Error: " + i);
        recoverCamera();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            stopPreview();
            this.context = null;
        } catch (final Exception e) {
            return;
        } finally {
            super.finalize();
        }
    }


    /**
     * カメラを切り替えます。
     *
     * @return 何かエラーがなければtrue．
     */
    @Override
    public boolean switchToNextCamera(final boolean shutterMute) {
        try {
            if (isCameraSwitching()) {
                return false;
            }
            final int num = getNumberOfCameras();

            // Ids wrap around: with two cameras 0 goes to 1 and 1 goes to 0, and from -1 we get
            // (−1 + 1) % 2 = 0. With one camera (0 + 1) % 1 = 0, the current id, so switchToCamera
            // returns false. With zero cameras the modulo throws ArithmeticException, which is
            // caught here and gives false.
            return switchToCamera((this.cameraId + 1) % num, shutterMute);
        } catch (final Exception e) {
            Logger.logError(e.getMessage());
            return false;
        }
    }
}
