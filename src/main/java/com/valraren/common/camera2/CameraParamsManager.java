/*
 * Wraps a legacy android.hardware.Camera and its cached Parameters behind the CameraSession
 * contract. Most getters read the cached cameraParameters and fall back to null, 0 or false when
 * that object is missing, the platform is too old or the read throws, logging the cause in most of
 * those cases. Setters edit only that cached object and return this so calls can be chained.
 * getMaxZoom, autoFocus and setShutterSound talk to the camera directly instead. Registered
 * listeners hear of parameter changes only when notifyParametersUpdated is called, and
 * shutter-sound state is tracked in two flags.
 */
package com.valraren.common.camera2;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;

import com.valraren.common.model.CameraSize;
import com.valraren.common.log.Logger;
import com.valraren.common.log.SdkVersion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static android.hardware.Camera.getCameraInfo;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

public class CameraParamsManager implements CameraSession {

  /**
   * Registered CameraParameterUpdateListener objects, kept raw-typed; notifyParametersUpdated
   * walks them in insertion order and casts each element, so anything else stored here would fail
   * that cast.
   */
  protected List listeners = new ArrayList();
  /**
   * Outcome of the last setShutterSound call, starting as enabled.
   */
  protected boolean shutterSoundEnabled = true;
  /**
   * Set when silencing is recorded as a flag instead of through the camera (older platforms, or a
   * failure inside setShutterSound); isOneShotMode reports it.
   */
  protected boolean shutterSoundMuted = false;
  protected Context context;
  /**
   * Camera index passed to getCameraInfo in setShutterSound, -1 until assigned; being boxed, a
   * null here would throw on unboxing, which setShutterSound catches.
   */
  protected Integer cameraId = -1;
  /**
   * Open camera used directly by autoFocus, getMaxZoom and setShutterSound.
   */
  protected Camera camera;
  /**
   * Cached parameter set read by most getters and edited by every setter; nothing in this class
   * passes it back to the camera, so setter changes live only in this object here.
   */
  protected Parameters cameraParameters;

  @Override
  public void getPreviewFpsRange(int[] range) {
    try {
      if (Build.VERSION.SDK_INT >= 9) {
        if (cameraParameters == null) {
          Logger.logError(false, "mCameraParameters is null.");
        } else {
          cameraParameters.getPreviewFpsRange(range);
        }
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
  }

  public boolean switchToCamera(int cameraId, boolean shutterMute) {
    return false;
  }

  @Override
  public String getFocusMode() {
    String focusMode = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        focusMode = cameraParameters.getFocusMode();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return focusMode;
  }

  @Override
  public int getMaxExposureCompensation() {
    int maxExposureCompensation = 0;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        maxExposureCompensation = cameraParameters.getMaxExposureCompensation();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return maxExposureCompensation;
  }

  /**
   * The API 14 check wraps the null check, so on older platforms this returns 0 without logging
   * even when the parameters are missing.
   */
  public int getMaxNumFocusAreas() {
    int iNum = 0;
    try {
      if (Build.VERSION.SDK_INT >= 14) {
        if (cameraParameters == null) {
          Logger.logError(false, "mCameraParameters is null.");
        } else {
          iNum = cameraParameters.getMaxNumFocusAreas();
        }
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return iNum;
  }

  @Override
  public int getMinExposureCompensation() {
    int minExposureCompensation = 0;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        minExposureCompensation = cameraParameters.getMinExposureCompensation();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return minExposureCompensation;
  }

  @Override
  public CameraSize getPictureSize() {
    CameraSize pictureSize = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        Size size = cameraParameters.getPictureSize();
        pictureSize = new CameraSize(size.width, size.height);
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return pictureSize;
  }

  @Override
  public CameraSize getPreviewSize() {
    CameraSize previewSize = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        Size size = cameraParameters.getPreviewSize();
        previewSize = new CameraSize(size.width, size.height);
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return previewSize;
  }

  @Override
  public String getSceneMode() {
    String sceneMode = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        sceneMode = cameraParameters.getSceneMode();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return sceneMode;
  }

  @Override
  public boolean getVideoStabilization() {
    boolean videoStabilization = false;
    try {
      if (Build.VERSION.SDK_INT >= 15) {
        if (cameraParameters == null) {
          Logger.logError(false, "mCameraParameters is null.");
        } else {
          videoStabilization = cameraParameters.getVideoStabilization();
        }
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return videoStabilization;
  }

  @Override
  public String getWhiteBalance() {
    String whiteBalance = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        whiteBalance = cameraParameters.getWhiteBalance();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return whiteBalance;
  }

  @Override
  public Integer getCurrentCameraId() {
    // Still -1, the initial value, when no camera index has been assigned.
    return cameraId;
  }

  @Override
  public boolean isOneShotMode() {
    // Reports shutterSoundMuted, which setShutterSound and setShutterSoundMuted write.
    return shutterSoundMuted;
  }

  /**
   * Example: between 1280x960 (diagonal 1600) and 1920x1080 (about 2203), 1920x1080 wins; a tie
   * keeps the earlier entry because the comparison is strict. An empty list makes get(0) throw,
   * which is caught, so the result is null.
   */
  public CameraSize getMaxPreviewSize() {
    CameraSize maxPreviewSize = null;
    try {
      if (cameraParameters != null) {
        List<Size> sizes = cameraParameters.getSupportedPreviewSizes();
        Size maxSize = sizes.get(0);
        // the largest size is the one with the longest diagonal
        double maxDist = sqrt(pow(maxSize.width, 2) + pow(maxSize.height, 2));
        for (int i = 1; i < sizes.size(); i++) {
          Size newSize = sizes.get(i);
          double newDist = sqrt(pow(newSize.width, 2) + pow(newSize.height, 2));
          if (maxDist < newDist) {
            maxDist = newDist;
            maxSize = newSize;
          }
        }
        maxPreviewSize = new CameraSize(maxSize.width, maxSize.height);
      } else {
        Logger.logError(false, "mCameraParameters is null.");
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return maxPreviewSize;
  }

  /**
   * Same diagonal search over picture sizes: 4000x3000 (diagonal 5000) beats 4160x2340 (about
   * 4773) even though the latter is wider.
   */
  public CameraSize getMaxPictureSize() {
    CameraSize maxPictureSize = null;
    try {
      if (cameraParameters != null) {
        List<Size> sizes = cameraParameters.getSupportedPictureSizes();
        Size maxSize = sizes.get(0);
        // the largest size is the one with the longest diagonal
        double maxDist = sqrt(pow(maxSize.width, 2) + pow(maxSize.height, 2));
        for (int i = 1; i < sizes.size(); i++) {
          Size newSize = sizes.get(i);
          double newDist = sqrt(pow(newSize.width, 2) + pow(newSize.height, 2));
          if (maxDist < newDist) {
            maxDist = newDist;
            maxSize = newSize;
          }
        }
        maxPictureSize = new CameraSize(maxSize.width, maxSize.height);
      } else {
        Logger.logError(false, "mCameraParameters is null.");
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return maxPictureSize;
  }

  /**
   * Writes only the cached parameters and returns this for chaining; unlike the setters below, it
   * catches and logs any exception.
   */
  public SettingsBuilder setZoom(int value) {
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null");
      } else {
        cameraParameters.setZoom(value);
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return this;
  }

  @Override
  public SettingsBuilder setPictureSize(int width, int height) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setPictureSize(width, height);
    }
    return this;
  }

  @Override
  public SettingsBuilder setFlashMode(String value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setFlashMode(value);
    }
    return this;
  }

  /**
   * Calls each listener in registration order. The whole loop sits in one try block, so a listener
   * that throws, or a null entry, ends the pass and later listeners miss this update.
   */
  public void notifyParametersUpdated() {
    try {
      if (listeners == null) {
        Logger.logError(false, "mCameraParameterUpdateListeners is null");
      } else {
        for (Iterator i = listeners.iterator(); i.hasNext(); ) {
          CameraParameterUpdateListener cpulListener = (CameraParameterUpdateListener) i.next();
          cpulListener.onParametersUpdated();
        }
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
  }

  /**
   * Cancels any focus run in progress, then starts a new one reporting to callback. With no camera
   * nothing happens and the callback is never invoked; platform exceptions are logged.
   */
  public void autoFocus(AutoFocusCallback callback) {
    try {
      if (camera != null) {
        camera.cancelAutoFocus();
        camera.autoFocus(callback);
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
  }

  /**
   * Duplicates are kept, so a listener added twice is notified twice per update; a null listener
   * is stored too and later stops notifyParametersUpdated at its position.
   */
  public void addParameterUpdateListener(CameraParameterUpdateListener listener) {
    try {
      if (listeners == null) {
        Logger.logError(false, "mCameraParameterUpdateListeners is null.");
      } else {
        listeners.add(listener);
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
  }

  @Override
  public boolean applyParameters(boolean restart, boolean notify) {
    return false;
  }

  @Override
  public SettingsBuilder setAutoExposureLock(boolean value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      if (Build.VERSION.SDK_INT >= 14) {
        cameraParameters.setAutoExposureLock(value);
      }
    }
    return this;
  }

  @Override
  public int getMaxZoom() {
    int maxZoom = 0;
    try {
      if (camera == null) {
        Logger.logError(false, "mCamera is null.");
      } else {
        try {
          maxZoom = camera.getParameters().getMaxZoom();
        } catch (Exception e) {
          Logger.logError(false, e.getMessage());
        }
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return maxZoom;
  }

  @Override
  public SettingsBuilder setVideoStabilization(boolean value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      if (Build.VERSION.SDK_INT >= 15) {
        cameraParameters.setVideoStabilization(value);
      }
    }
    return this;
  }

  @Override
  public boolean restartPreview() {
    return false;
  }

  @Override
  public SettingsBuilder setExposureCompensation(int value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setExposureCompensation(value);
    }
    return this;
  }

  @Override
  public SettingsBuilder setColorEffect(String value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setColorEffect(value);
    }
    return this;
  }

  @Override
  public SettingsBuilder setRecordingHint(boolean value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      if (Build.VERSION.SDK_INT >= 15) {
        cameraParameters.setRecordingHint(value);
      }
    }
    return this;
  }

  @Override
  public SettingsBuilder setWhiteBalance(String value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setWhiteBalance(value);
    }
    return this;
  }

  @Override
  public SettingsBuilder setRotation(int value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setRotation(value);
    }
    return this;
  }

  @Override
  public SettingsBuilder setPreviewSize(int width, int height) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setPreviewSize(width, height);
    }
    return this;
  }

  @Override
  public List getSupportedPictureSizes() {
    if (cameraParameters != null) {
      List sizes = new ArrayList();
      for (Object obj : cameraParameters.getSupportedPictureSizes()) {
        Size size = (Size) obj;
        sizes.add(new CameraSize(size.width, size.height));
      }
      return sizes;
    } else {
      Logger.logError(false, "mCameraParameters is null");
      return null;
    }
  }

  @Override
  public boolean setShutterSound(boolean enabled) {
    try {
      boolean bSuccess = false;
      if (!enabled) {
        // On this path silencing goes through the camera itself; if the camera reports it cannot
        // disable the sound, the method returns false and leaves both flags unchanged.
        if (SdkVersion.isSdkAbove(17)) {
          CameraInfo cameraInfo = new CameraInfo();
          getCameraInfo(cameraId, cameraInfo);

          if (cameraInfo.canDisableShutterSound) {
            // A false result here means the camera refused, so the enabled flag is kept true and
            // false is returned.
            if (!camera.enableShutterSound(enabled)) {
              shutterSoundEnabled = true;
            } else {
              shutterSoundEnabled = false;
              bSuccess = true;
            }
          }
        } else {
          // Without that camera call, silencing is only recorded as the muted flag and reported as
          // success.
          shutterSoundEnabled = false;
          setShutterSoundMuted(true);
          bSuccess = true;
        }
      } else {
        shutterSoundEnabled = true;
        setShutterSoundMuted(false);
        bSuccess = true;
      }
      return bSuccess;
    } catch (Exception e) {
      // Any failure, such as a null camera or null cameraId, falls back to the muted flag, and the
      // method then reports true.
      shutterSoundEnabled = false;
      setShutterSoundMuted(true);
      Logger.logError(false, e.getMessage());
    }
    return true;
  }

  @Override
  public SettingsBuilder setAntibanding(String value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setAntibanding(value);
    }
    return this;
  }

  @Override
  public List getSupportedPreviewSizes() {
    List resultSizes = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        List<Size> sizes = cameraParameters.getSupportedPreviewSizes();
        if (sizes != null) {
          resultSizes = new ArrayList();
          for (Size size : sizes) {
            resultSizes.add(new CameraSize(size.width, size.height));
          }
        } else {
          Logger.logInfo("There are no supported preview sizes.");
        }
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return resultSizes;
  }

  @Override
  public SettingsBuilder setSceneMode(String value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setSceneMode(value);
    }
    return this;
  }

  public void setShutterSoundMuted(boolean value) {
    shutterSoundMuted = value;
  }

  @Override
  public List getSupportedPreviewFpsRange() {
    List fpsRanges = null;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      if (Build.VERSION.SDK_INT >= 9) {
        try {
          fpsRanges = cameraParameters.getSupportedPreviewFpsRange();
        } catch (Exception e) {
          Logger.logError(false, e.getMessage());
        }
      }
    }
    return fpsRanges;
  }

  public boolean applyParametersAndNotify(boolean restart) {
    return false;
  }

  @Override
  public List getSupportedSceneModes() {
    List sceneModes = null;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      try {
        sceneModes = cameraParameters.getSupportedSceneModes();
      } catch (Exception e) {
        Logger.logError(false, e.getMessage());
      }
    }
    return sceneModes;
  }

  @Override
  public List getSupportedWhiteBalance() {
    List<String> whiteBalances = null;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      try {
        whiteBalances = cameraParameters.getSupportedWhiteBalance();
      } catch (Exception e) {
        Logger.logError(false, e.getMessage());
      }
    }
    return whiteBalances;
  }

  @Override
  public List getSupportedAntibanding() {
    List<String> antibanding = null;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      try {
        antibanding = cameraParameters.getSupportedAntibanding();
      } catch (Exception e) {
        Logger.logError(false, e.getMessage());
      }
    }
    return antibanding;
  }

  @Override
  public List getSupportedColorEffects() {
    List<String> colorEffects = null;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      try {
        colorEffects = cameraParameters.getSupportedColorEffects();
      } catch (Exception e) {
        Logger.logError(false, e.getMessage());
      }
    }
    return colorEffects;
  }

  @Override
  public List getSupportedFlashModes() {
    List<String> flashModes = null;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      try {
        flashModes = cameraParameters.getSupportedFlashModes();
      } catch (Exception e) {
        Logger.logError(false, e.getMessage());
      }
    }
    return flashModes;
  }

  @Override
  public List getSupportedFocusModes() {
    List<String> focusModes = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        focusModes = cameraParameters.getSupportedFocusModes();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return focusModes;
  }

  @Override
  public SettingsBuilder setFocusMode(String value) {
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null");
    } else {
      cameraParameters.setFocusMode(value);
    }
    return this;
  }

  @Override
  public boolean getAutoExposureLock() {
    boolean locked = false;
    try {
      if (Build.VERSION.SDK_INT >= 14) {
        if (cameraParameters == null) {
          Logger.logError(false, "mCameraParameters is null.");
        } else {
          locked = cameraParameters.getAutoExposureLock();
        }
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return locked;
  }

  @Override
  public boolean getAutoWhiteBalanceLock() {
    boolean locked = false;
    try {
      if (Build.VERSION.SDK_INT >= 14) {
        if (cameraParameters == null) {
          Logger.logError(false, "mCameraParameters is null.");
        } else {
          locked = cameraParameters.getAutoWhiteBalanceLock();
        }
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return locked;
  }

  @Override
  public boolean isAutoExposureLockSupported() {
    boolean supported = false;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      if (Build.VERSION.SDK_INT >= 14) {
        try {
          supported = cameraParameters.isAutoExposureLockSupported();
        } catch (Exception e) {
          Logger.logError(false, e.getMessage());
        }
      }
    }
    return supported;
  }

  @Override
  public boolean isAutoWhiteBalanceLockSupported() {
    boolean supported = false;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      if (Build.VERSION.SDK_INT >= 14) {
        try {
          supported = cameraParameters.isAutoWhiteBalanceLockSupported();
        } catch (Exception e) {
          Logger.logError(false, e.getMessage());
        }
      }
    }
    return supported;
  }

  @Override
  public boolean isVideoSnapshotSupported() {
    boolean supported = false;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {

      if (Build.VERSION.SDK_INT >= 14) {
        try {
          supported = cameraParameters.isVideoSnapshotSupported();
        } catch (Exception e) {
          Logger.logError(false, e.getMessage());
        }
      }

    }
    return supported;
  }

  @Override
  public boolean isVideoStabilizationSupported() {
    boolean supported = false;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      if (Build.VERSION.SDK_INT >= 15) {
        try {
          Logger.logInfo(false, "isVideoStabilizationSupported(): " + cameraParameters.isVideoStabilizationSupported());
          supported = cameraParameters.isVideoStabilizationSupported();
        } catch (Exception e) {
          Logger.logError(false, e.getMessage());
        }
      }
    }
    return supported;
  }

  @Override
  public boolean isZoomSupported() {
    boolean supported = false;
    if (cameraParameters == null) {
      Logger.logError(false, "mCameraParameters is null.");
    } else {
      if (Build.VERSION.SDK_INT >= 8) {
        try {
          supported = cameraParameters.isZoomSupported();
        } catch (Exception e) {
          Logger.logError(false, e.getMessage());
        }
      }
    }
    return supported;
  }

  /**
   * True whenever the list lookup in getSupportedFocusModes returns non-null. False when the
   * parameters are missing or the lookup throws.
   */
  @Override
  public boolean isFocusSupported() {
    return getSupportedFocusModes() != null;
  }

  @Override
  public String getAntibanding() {
    String antibanding = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        antibanding = cameraParameters.getAntibanding();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return antibanding;
  }

  @Override
  public int getExposureCompensation() {
    int exposureCompensation = 0;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        exposureCompensation = cameraParameters.getExposureCompensation();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return exposureCompensation;
  }

  @Override
  public float getExposureCompensationStep() {
    float exposureCompensationStep = 0.0F;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        exposureCompensationStep = cameraParameters.getExposureCompensationStep();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return exposureCompensationStep;
  }

  @Override
  public String getFlashMode() {
    String flashMode = null;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        flashMode = cameraParameters.getFlashMode();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return flashMode;
  }

  @Override
  public float getFocalLength() {
    float focalLength = 0.0F;
    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        focalLength = cameraParameters.getFocalLength();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return focalLength;
  }

  @Override
  public String getColorEffect() {
    String colorEffect = null;

    try {
      if (cameraParameters == null) {
        Logger.logError(false, "mCameraParameters is null.");
      } else {
        colorEffect = cameraParameters.getColorEffect();
      }
    } catch (Exception e) {
      Logger.logError(false, e.getMessage());
    }
    return colorEffect;
  }

}
