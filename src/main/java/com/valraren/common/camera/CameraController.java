/*
 * Runs a camera preview, photo capture and video recording on top of a camera facade and a video
 * session, and passes their events to lazily created listener lists. initialize opens the camera,
 * registers the controller for parameter and output callbacks, and posts ServiceInitTask to build
 * the video session later. Parameter changes flow through onParametersUpdated into zoom, exposure
 * and fps notifications. Finished outputs arrive through setOutputTarget, which adds EXIF tags,
 * may request a media scan and then forwards the target. The shutter and key handlers branch on
 * serviceMode, and release tears the camera side down in a fixed order.
 */
package com.valraren.common.camera;

import android.content.Context;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.valraren.common.storage.OutputTarget;
import com.valraren.common.storage.StorageManager;
import com.valraren.common.storage.StorageType;
import com.valraren.common.camera2.CameraDevice2;
import com.valraren.common.camera2.CameraFacade;
import com.valraren.common.camera2.CameraManager2;
import com.valraren.common.log.Logger;
import com.valraren.common.log.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraController implements ExtendedCamera {
    protected PreviewSurfaceHolder previewSurface;
    protected CameraSession videoService;
    protected CameraFacade cameraService;
    /**
     * Each listener list stays null until its first add, and every notify method skips a null
     * list. ArrayList keeps duplicates, so a listener added twice is called twice and one remove
     * takes out only one copy.
     */
    protected List<MediaListener> scanListeners;
    protected List<FrameListener> exposureListeners;
    protected List<FaceListener> fpsListeners;
    protected List<ResolutionListener> outputListeners;//There could be only one.
    protected List<CaptureListener> zoomListeners;
    protected List<ModeSwitcher> modeChangeListeners;
    protected List<LockControl> recordingListeners;
    protected Context context;
    protected StorageManager storageManager;
    /**
     * Set to photo by initialize and read by onShutterPressed to choose between taking a picture
     * and toggling recording.
     */
    protected ServiceMode serviceMode;
    /**
     * Read only through isSaveEnabled; while true, outputs in public storage are handed to the
     * media scanner.
     */
    protected boolean saveEnabled = true;
    protected boolean paused = false;

    /**
     * Sends setLocked(false) to every recording listener, so any locked state left from an earlier
     * recording is cleared.
     */
    public void onOpen() {
        Logger.logInfo();

        notifyRecordingListeners(false);
    }

    /**
     * Listeners are called in insertion order. If one throws, the catch ends the loop, so later
     * listeners miss this update and the error is only logged. The other notify methods share this
     * behaviour.
     */
    public void notifyExposureChanged(int maxCompensation, int minCompensation, int compensation, float step) {
        try {
            if (this.exposureListeners != null) {
                Iterator<FrameListener> iterator = this.exposureListeners.iterator();

                while(iterator.hasNext()) {
                    FrameListener listener = iterator.next();
                    listener.onExposureChanged(maxCompensation, minCompensation, compensation, step);
                }
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    /**
     * Called by ScanCompletedListener once the system scanner finishes a file that scanMediaFile
     * submitted; path and uri are passed on as the scanner reported them.
     */
    public void notifyScanCompleted(MediaType mediaType, String path, Uri uri) {
        try {
            if (this.scanListeners != null) {
                Iterator<MediaListener> iterator = this.scanListeners.iterator();

                while(iterator.hasNext()) {
                    MediaListener listener = iterator.next();
                    listener.onMediaFound(mediaType, path, uri);
                }
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    public void addScanListener(MediaListener listener) {
        try {
            if (this.scanListeners == null) {
                this.scanListeners = new ArrayList<>();
                if (this.scanListeners == null) {
                    Logger.logError(false, "Couldn't allocate memorty to mOnScanCompletedListeners");
                }
            }
            this.scanListeners.add(listener);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    public void addExposureListener(FrameListener listener) {
        try {
            if (this.exposureListeners == null) {
                this.exposureListeners = new ArrayList<>();
                if (this.exposureListeners == null) {
                    return;
                }
            }

            this.exposureListeners.add(listener);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    public void addFpsListener(FaceListener listener) {
        try {
            if (this.fpsListeners == null) {
                this.fpsListeners = new ArrayList<>();
                if (this.fpsListeners == null) {
                    return;
                }
            }

            this.fpsListeners.add(listener);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    public void addOutputListener(ResolutionListener listener) {
        try {
            if (this.outputListeners == null) {
                this.outputListeners = new ArrayList<>();
                if (this.outputListeners == null) {
                    Logger.logError(false, "Couldn't allocate memory.");
                }
            }
            this.outputListeners.add(listener);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    /**
     * The controller is registered as a resolution listener by initialize and by ServiceInitTask,
     * so finished outputs from both the camera facade and the video session come through here
     * before being forwarded to outputListeners.
     */
    public void setOutputTarget(OutputTarget target) {
        try {
            Logger.logInfo(false, target.getFileName());
            if (target == null) {
                return;
            }

            // In one-shot mode the saved file is rewritten with Model and Make from Build and the
            // camera manager's focal length. This inner catch lets a failed EXIF write still reach
            // scanning and notification.
            if (cameraService.getCameraManager().isOneShotMode()) {
                try {
                    ExifInterface exif = new ExifInterface(target.getFile().getAbsolutePath());
                    exif.setAttribute("Model", Build.MODEL);
                    exif.setAttribute("FocalLength", String.valueOf(cameraService.getCameraManager().getFocalLength()));
                    exif.setAttribute("Make", Build.MANUFACTURER);
                    exif.saveAttributes();
                } catch (Exception e) {
                    Logger.logError(false, e.getMessage());
                }
            }

            // Scanning runs asynchronously, so output listeners below are told first and scan
            // listeners hear about the file later through ScanCompletedListener.
            if (this.isSaveEnabled() && target.getStorageType() == StorageType.PUBLIC) {
                this.scanFile(target.getMediaType(), target.getFile());
            }

            this.notifyOutputListeners(target);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    /**
     * fpsRange is filled in place before listeners receive it. Callers pass a two-element
     * array, as onParametersUpdated does.
     */
    public void notifyFpsChanged(List<String> fpsRanges, int[] fpsRange) {
        try {
            if (this.fpsListeners != null) {
                // Overwrites both elements of fpsRange with the current preview range, discarding
                // what the caller put there; this happens only when fps listeners exist.
                this.getCameraParams().getPreviewFpsRange(fpsRange);
                Iterator iterator = this.fpsListeners.iterator();

                while(iterator.hasNext()) {
                    FaceListener listener = (FaceListener)iterator.next();
                    // The capture rate comes from the video session. Before ServiceInitTask has
                    // run, getVideoService() is null, the exception is caught and no fps listener
                    // is called.
                    listener.onFpsChanged(getVideoService().getDevice().getCaptureRate(), fpsRanges, fpsRange);
                }
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    /**
     * Returns true unless applying this exposure compensation throws.
     */
    public boolean setExposureCompensation(int compensation) {
        boolean result = false;

        try {
            // Setting and applying happen in one chain. The value is not range-checked here; the
            // valid bounds are the ones reported to exposure listeners as max and min.
            this.cameraService.getCameraManager().setExposureCompensation(compensation).applyParameters(false, false);
            result = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return result;
    }

    /**
     * The key code is read from event, not from the keyCode argument, and only ACTION_DOWN events
     * act.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // 3 and 4 are KeyEvent.KEYCODE_HOME and KEYCODE_BACK. An active recording is
                // stopped, but handled stays false, so the key still reaches the system.
                case 3:
                    stopVideoIfRecording();
                    break;
                case 4:
                    stopVideoIfRecording();
                    break;
                // 25 is KeyEvent.KEYCODE_VOLUME_DOWN. It works as a shutter and is consumed by
                // returning true.
                case 25:
                    onShutterPressed();
                    handled = true;
                    break;
            }
        }

        return handled;
    }

    /**
     * The camera is opened before the controller registers as resolution and parameter listener.
     * The video service is built later by ServiceInitTask. Until that task runs, videoService is
     * null, so shutter, exposure, orientation and stop-video calls depend on it having run first.
     * A true result means the task was posted, not that the video service exists.
     */
    public boolean initialize(Context appContext, int cameraId, SurfaceHolder surfaceHolder, StorageType storageType) {
        boolean result = false;

        try {
            context = appContext;
            previewSurface = new PreviewSurfaceHolder(surfaceHolder);
            storageManager = new StorageManager(appContext);
            // The storage type is set before storageManager is handed to the camera service.
            storageManager.setStorageType(storageType);
            // Every initialize starts in photo mode, so the shutter takes pictures until
            // setServiceMode switches it.
            serviceMode = ServiceMode.SERVICE_MODE_PHOTO;
            cameraService = new CameraFacade(appContext);
            if (this.cameraService == null) {
                Logger.logError(false, "mCameraService is null.");
            } else {
                cameraService.openCamera(appContext, cameraId, previewSurface, true);
                cameraService.setParent(storageManager);
                // The resolution listener routes the facade's finished files into setOutputTarget,
                // and the parameter listener makes the camera manager call onParametersUpdated.
                cameraService.registerResolutionListener(this);
                cameraService.getCameraManager().addParameterUpdateListener(this);
                UiUtils.post(new ServiceInitTask(this));
                result = true;
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return result;
    }

    /**
     * Uses camera id 0 and public storage, so outputs from this path are media-scanned while
     * saveEnabled is true.
     */
    public boolean initializeDefault(Context appContext, SurfaceHolder surfaceHolder) {
        return initialize(appContext, 0, surfaceHolder, StorageType.PUBLIC);
    }


    /**
     * True only means the scan was handed to MediaScannerConnection. A null context or file, or an
     * exception from scanFile, gives false. Completion comes later through ScanCompletedListener,
     * which carries mediaType because the scanner callback supplies only path and uri.
     */
    public boolean scanMediaFile(MediaType mediaType, Context scanContext, File file) {
        boolean result = true;
        if (scanContext != null && file != null) {
            String[] paths = new String[]{file.getAbsolutePath()};

            try {
                // The null MIME type array leaves the type for the scanner to determine.
                MediaScannerConnection.scanFile(scanContext, paths, (String[])null, new ScanCompletedListener(this, mediaType));
            } catch (Exception e) {
                Logger.logError(e.getMessage());
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Uses the context stored by initialize; before initialize that context is null, so this
     * returns false without scanning.
     */
    protected boolean scanFile(MediaType mediaType, File file) {
        return this.scanMediaFile(mediaType, this.context, file);
    }

    public boolean setServiceMode(ServiceMode mode) {
        return this.setServiceModeAndNotify(mode, true);
    }

    /**
     * The mode is stored even when notify is false, so the next shutter press uses it silently.
     * The result of notifyModeChangeListeners is dropped and false is always returned.
     */
    public boolean setServiceModeAndNotify(ServiceMode mode, boolean notify) {
        this.serviceMode = mode;
        if(notify)this.notifyModeChangeListeners(this.serviceMode);
        return false;
    }

    /**
     * Unlike the void add methods, this returns true once the listener is in the list and false
     * only if the add throws.
     */
    public boolean addZoomListener(CaptureListener listener) {
        boolean result = false;

        try {
            if (this.zoomListeners == null) {
                this.zoomListeners = new ArrayList<>();
                if (this.zoomListeners == null) {
                    return result;
                }
            }

            this.zoomListeners.add(listener);
            result = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return result;
    }

    public boolean addModeChangeListener(ModeSwitcher listener) {
        boolean result = false;

        try {
            if (this.modeChangeListeners == null) {
                this.modeChangeListeners = new ArrayList<>();
                if (this.modeChangeListeners == null) {
                    Logger.logError(false, "Couldn't allocate memory to mOnMediaModeChangeEventListeneres.");
                }
            }

            this.modeChangeListeners.add(listener);
            result = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return result;
    }

    public boolean addRecordingListener(LockControl listener) {
        boolean result = false;

        try {
            if (this.recordingListeners == null) {
                this.recordingListeners = new ArrayList<>();
                if (this.recordingListeners == null) {
                    Logger.logError(false, "Couldn't allocate memorty to mStartRecordingEventListeners.");
                    return result;
                }
            }

            this.recordingListeners.add(listener);
            result = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return result;
    }

    /**
     * Passes the flag straight to the camera manager and returns its answer; there is no try
     * block, so a call after release throws.
     */
    public boolean setShutterSoundEnabled(boolean enabled) {
        return cameraService.getCameraManager().setShutterSound(enabled);
    }

    /**
     * Returns false when no zoom listeners exist. notifyModeChangeListeners treats that same case
     * as success.
     */
    public boolean notifyZoomChanged(boolean supported, int maxZoom, int zoom) {
        boolean result = false;

        try {
            if (this.zoomListeners == null) {
                return result;
            }

            Iterator iterator = this.zoomListeners.iterator();

            while(iterator.hasNext()) {
                CaptureListener listener = (CaptureListener)iterator.next();
                listener.onZoomChanged(supported, maxZoom, zoom);
            }

            result = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return result;
    }

    /**
     * The camera manager calls this after parameters change, because initialize registers the
     * controller with it. Zoom, exposure and fps listeners are then notified in that order. The
     * current zoom is always passed as 0.
     */
    public void onParametersUpdated() {
        this.notifyZoomChanged(this.cameraService.getCameraManager().isZoomSupported(), this.cameraService.getCameraManager().getMaxZoom(), 0);
        this.notifyExposureChanged(this.cameraService.getCameraManager().getMaxExposureCompensation(), this.cameraService.getCameraManager().getMinExposureCompensation(), this.cameraService.getCameraManager().getExposureCompensation(), this.cameraService.getCameraManager().getExposureCompensationStep());
        List<String> fpsRanges = this.getCameraParams().getSupportedPreviewFpsRange();
        // Two-element buffer that getPreviewFpsRange fills.
        int[] fpsRange = new int[2];
        // fpsRange is filled here and filled again inside notifyFpsChanged, so listeners see the
        // range read at notification time.
        this.getCameraParams().getPreviewFpsRange(fpsRange);
        this.notifyFpsChanged(fpsRanges, fpsRange);
    }

    /**
     * Requires the video session from ServiceInitTask. With no try block, a call before it exists
     * or after release throws to the caller.
     */
    public void setCaptureRate(int captureRate) {
        this.videoService.getDevice().setCaptureRate(captureRate);
    }

    public void removeFpsListener(FaceListener listener) {
        try {
            if (this.fpsListeners != null) {
                this.fpsListeners.remove(listener);
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    public void removeOutputListener(ResolutionListener listener) {
        try {
            if (this.outputListeners != null) {
                this.outputListeners.remove(listener);
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    /**
     * Every listener receives the same target object; setOutputTarget calls this after its EXIF
     * and scan steps.
     */
    public void notifyOutputListeners(OutputTarget target) {
        try {
            if (this.outputListeners != null) {
                Iterator<ResolutionListener> iterator = this.outputListeners.iterator();

                while(iterator.hasNext()) {
                    ResolutionListener listener = iterator.next();
                    listener.setOutputTarget(target);
                }
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    /**
     * Never consumes a key release, so every key-up reaches the system.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean notifyModeChangeListeners(ServiceMode mode) {
        // Having no listeners counts as success; only an exception reports failure.
        boolean result = true;

        try {
            if (modeChangeListeners == null) {
                return result;
            }

            Iterator<ModeSwitcher> iterator = this.modeChangeListeners.iterator();

            while(iterator.hasNext()) {
                ModeSwitcher listener = iterator.next();
                listener.switchMode(mode);
            }

            result = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Returns true whenever the list exists, even if listener was not in it, because the result of
     * remove is ignored.
     */
    public boolean removeModeChangeListener(ModeSwitcher listener) {
        boolean result = false;

        try {
            if (this.modeChangeListeners != null) {
                this.modeChangeListeners.remove(listener);
                result = true;
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return result;
    }

    /**
     * Sends the same flag to every LockControl: true when the shutter starts a recording, false
     * when it stops one or on onOpen. Always returns false.
     */
    public boolean notifyRecordingListeners(boolean recording) {
        try {
            if (this.recordingListeners != null) {
                Iterator<LockControl> iterator = this.recordingListeners.iterator();

                while(iterator.hasNext()) {
                    LockControl listener = iterator.next();
                    listener.setLocked(recording);
                }
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return false;
    }

    /**
     * Frees nothing; teardown happens only in release.
     */
    public void onClose() {

    }

    /**
     * The catch also covers a missing video session, so before ServiceInitTask runs this call only
     * logs.
     */
    public void setVideoQuality(int quality) {
        try {
            this.getVideoService().getDevice().setQuality(quality);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

    }

    /**
     * Returns false even when the facade switched cameras, so callers cannot learn the outcome
     * from the result.
     */
    public boolean switchCamera() {
        if (this.cameraService != null) {
            cameraService.switchToNextCamera();
        }

        return false;
    }

    public boolean isSaveEnabled() {
        return this.saveEnabled;
    }

    /**
     * Used by the fps paths. After release cameraService is null, so this throws.
     */
    public CameraManager2 getCameraParams() {
        return cameraService.getCameraManager();
    }

    /**
     * Runs release during garbage collection. Fields already nulled by an earlier release are
     * skipped and release then returns true, so nothing is logged. Exceptions are swallowed so
     * super.finalize in finally always runs.
     */
    protected void finalize() throws Throwable {
        try {
           if(!release())Logger.logError(false, "Release.");
        } catch (Exception e) {

        } finally {
            super.finalize();
        }

    }

    public CameraDevice2 getCameraService() {
        return this.cameraService;
    }

    public CameraSession getVideoService() {
        return this.videoService;
    }

    /**
     * In photo mode, a recording video service takes a snapshot from the video stream, and
     * otherwise a regular picture is taken. In video mode each press toggles: startRecording plus
     * recording=true when not recording, stopRecording plus recording=false when recording. Always
     * returns false.
     */
    public boolean onShutterPressed() {
        // serviceMode is null before initialize, and switching on a null enum throws
        // NullPointerException.
        switch(serviceMode) {
            case SERVICE_MODE_PHOTO:
                if(videoService.isRecording())
                {
                    takeVideoSnapshot();
                }else
                {
                    cameraService.takePicture();
                }
                break;
            case SERVICE_MODE_VIDEO:
                if(!videoService.isRecording())
                {
                    videoService.startRecording();
                    // Listeners are locked only after startRecording returns, so an exception
                    // there propagates with them still unlocked.
                    notifyRecordingListeners(true);
                }else
                {
                    videoService.stopRecording();
                    notifyRecordingListeners(false);
                }
                break;
        }

        return false;
    }

    /**
     * Does nothing unless the video service is recording, so repeated calls from HOME or BACK are
     * harmless.
     */
    public void stopVideoIfRecording() {
        if(videoService.isRecording()) {
            videoService.stopRecording();
            notifyRecordingListeners(false);
        }

    }

    /**
     * Snapshots during recording go through the facade's takePicture. When the session cannot take
     * them, a one-shot preview is requested instead and false is returned, which onShutterPressed
     * ignores.
     */
    public boolean takeVideoSnapshot() {
        boolean result = false;

        try {
            if (this.cameraService == null) {
                Logger.logError(false, "mCameraService is null.");
            } else if(!this.cameraService.getSession().isVideoSnapshotSupported())
            {
                this.cameraService.requestOneShotPreview();
                Logger.logError(false, "Video snapshot is not supported.");
            }else
            {
                cameraService.takePicture();
                result = true;
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }

        return result;
    }


    /**
     * Tears down the video session, the camera facade and the preview surface in that order,
     * nulling each after its reset so a repeat call skips it and returns true. If a reset throws,
     * that field and the later ones stay set and the result is false. Listener lists, context and
     * storageManager are kept.
     */
    public boolean release() {
        boolean result = false;

        try {
            if (this.videoService != null) {
                this.videoService.reset();
                this.videoService = null;
            }

            if (this.cameraService != null) {
                cameraService.reset();
                this.cameraService = null;
            }

            if (this.previewSurface != null) {
                this.previewSurface.reset();
                this.previewSurface = null;
            }

            result = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return result;
    }

    public StorageManager getStorageManager() {
        return storageManager;
    }

    /**
     * Reflects the last setServiceMode call even when notify was false; null before initialize.
     */
    public ServiceMode getServiceMode() {
        return serviceMode;
    }
}
