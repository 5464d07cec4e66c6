/*
 * Serves as a do-nothing base for CameraController: each method returns false, zero or null, or
 * ignores its arguments, so a subclass overrides only what it supports and inherits these defaults
 * for the rest. Camera2Controller extends it and overrides opening, preview start and stop,
 * picture taking, release and the two size queries, so every other call on it still lands here.
 */
package com.valraren.common.camera.impl;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.SeekBar;

import com.valraren.common.camera.PreviewSurface;
import com.valraren.common.camera.ResolutionListener;
import com.valraren.common.camera2.CameraParameterUpdateListener;
import com.valraren.common.camera2.CameraSession;
import com.valraren.common.camera2.SettingsBuilder;
import com.valraren.common.model.CameraSize;
import com.valraren.common.storage.StorageNode;
import com.valraren.common.storage.StorageType;

import java.util.List;

/**
 * A CameraController that does nothing: every query reports no support and returns
 * {@code false}, {@code 0} or {@code null}.
 */
public class NullCameraController implements CameraController {

	/**
	 * Reports failure without opening anything, so the preview surface and previous-open flag are
	 * ignored; Camera2Controller replaces this with the camera2 open sequence.
	 */
	@Override
	public boolean openCamera(Context context, int id, PreviewSurface previewSurface, boolean isPreviewAvailable) {
		return false;
	}
	
	/**
	 * Camera2Controller does not override this, so on it the holder is not attached and the call
	 * still returns false.
	 */
	@Override
	public boolean setPreviewDisplay(SurfaceHolder holder) {
		return false;
	}
	
	@Override
	public boolean applyParameters(boolean restart, boolean notify) {
		return false;
	}
	
	@Override
	public boolean startPreview() {
		return false;
	}
	
	@Override
	public boolean isPreviewEnabled() {
		return false;
	}

	/**
	 * Setters return null instead of a SettingsBuilder, so a caller chaining further settings on
	 * the result must check for null first.
	 */
	@Override
	public SettingsBuilder setPreviewEnabled(boolean enabled) {
		return null;
	}

	/**
	 * setCaptureEnabled below stores nothing, so this reads false even right after
	 * setCaptureEnabled(true).
	 */
	@Override
	public boolean isCaptureEnabled() {
		return false;
	}

	@Override
	public void setCaptureEnabled(boolean enabled) {
	}

	@Override
	public boolean isShowEnabled() {
		return false;
	}

	@Override
	public SettingsBuilder setShowEnabled(boolean enabled) {
		return null;
	}
	
	@Override
	public boolean stopPreview() {
		return false;
	}
	
	/**
	 * A max zoom of zero pairs with isZoomSupported returning false.
	 */
	@Override
	public int getMaxZoom() {
		return 0;
	}
	
	@Override
	public boolean setShutterSound(boolean playShutterSound) {
		return false;
	}
	
	@Override
	public boolean takePicture() {
		return false;
	}

	@Override
	public boolean requestOneShotPreview() {
		return false;
	}
	
	@Override
	public boolean isOneShotMode() {
		return false;
	}

	@Override
	public boolean switchToNextCamera(boolean isOpen) {
		return false;
	}
	
	/**
	 * Holds no resources, so release has nothing to free and repeated calls are harmless.
	 */
	@Override
	public void releaseCamera() { }

	@Override
	public CameraSession getSession() {
		return null;
	}
	
	@Override
	public boolean isBackCamera() {
		return false;
	}
	
	@Override
	public String getPublicDirectory() {
		return null;
	}
	
	@Override
	public String getDirectoryName() {
		return null;
	}
	
	@Override
	public StorageType getStorageType() {
		return null;
	}

	@Override
	public float getExposureCompensationStep() {
		return 0;
	}
	
	@Override
	public float getFocalLength() {
		return 0;
	}
	
	@Override
	public int getDisplayOrientation() {
		return 0;
	}
	
	@Override
	public boolean setDisplayOrientation(int angle) {
		return false;
	}

	/**
	 * The caller's array is left exactly as passed in, so any values it held before the call
	 * remain.
	 */
	@Override
	public void getPreviewFpsRange(int[] range) { }
	
	/**
	 * Size and mode lists come back null rather than empty, so callers must null-check before
	 * iterating; Camera2Controller's size lookups also return null when they fail.
	 */
	@Override
	public List getSupportedPictureSizes() {
		return null;
	}
	
	@Override
	public CameraSize getPictureSize() {
		return null;
	}

	@Override
	public SettingsBuilder setPictureSize(int width, int height) {
		return null;
	}
	
	@Override
	public List getSupportedPreviewSizes() {
		return null;
	}

	@Override
	public CameraSize getPreviewSize() {
		return null;
	}
	
	@Override
	public List getSupportedFocusModes() {
		return null;
	}
	
	@Override
	public boolean isAutoExposureLockSupported() {
		return false;
	}
	
	@Override
	public List getSupportedColorEffects() {
		return null;
	}
	
	@Override
	public String getWhiteBalance() {
		return null;
	}
	
	@Override
	public SettingsBuilder setColorEffect(String colorEffect) {
		return null;
	}
	
	@Override
	public boolean getAutoWhiteBalanceLock() {
		return false;
	}
	
	/**
	 * A null Integer here throws NullPointerException if a caller unboxes it into an int.
	 */
	@Override
	public Integer getCurrentCameraId() {
		return null;
	}
	
	@Override
	public int getExposureCompensation() {
		return 0;
	}
	
	@Override
	public SettingsBuilder setExposureCompensation(int compensation) {
		return null;
	}
	
	@Override
	public boolean isAutoWhiteBalanceLockSupported() {
		return false;
	}
	
	@Override
	public SettingsBuilder setAutoExposureLock(boolean isExposureLocked) {
		return null;
	}
	
	@Override
	public List getSupportedPreviewFpsRange() {
		return null;
	}
	
	@Override
	public String getAntibanding() {
		return null;
	}
	
	@Override
	public SettingsBuilder setFocusMode(String focusMode) {
		return null;
	}
	
	@Override
	public boolean getAutoExposureLock() {
		return false;
	}
	
	@Override
	public boolean isFocusSupported() {
		return false;
	}

	@Override
	public boolean isZoomSupported() {
		return false;
	}
	
	@Override
	public boolean isVideoSnapshotSupported() {
		return false;
	}
	
	@Override
	public boolean isVideoStabilizationSupported() {
		return false;
	}
	
	@Override
	public SettingsBuilder setVideoStabilization(boolean isEnabled) {
		return null;
	}
	
	@Override
	public List getSupportedFlashModes() {
		return null;
	}
	
	/**
	 * Min and max compensation are both zero, so the allowed range is the single value 0, matching
	 * getExposureCompensation.
	 */
	@Override
	public int getMinExposureCompensation() {
		return 0;
	}
	
	@Override
	public boolean getVideoStabilization() {
		return false;
	}
	
	@Override
	public SettingsBuilder setRotation(int rotation) {
		return null;
	}
	
	@Override
	public SettingsBuilder setPreviewSize(int width, int height) {
		return null;
	}

	@Override
	public boolean restartPreview() {
		return false;
	}
	
	@Override
	public List getSupportedWhiteBalance() {
		return null;
	}

	@Override
	public String getFocusMode() {
		return null;
	}
	
	@Override
	public SettingsBuilder setSceneMode(String sceneMode) {
		return null;
	}
	
	@Override
	public boolean lockCamera() {
		return false;
	}
	
	@Override
	public int getMaxExposureCompensation() {
		return 0;
	}
	
	@Override
	public SettingsBuilder setWhiteBalance(String whiteBalance) {
		return null;
	}
	
	@Override
	public String getSceneMode() {
		return null;
	}
	
	@Override
	public List getSupportedAntibanding() {
		return null;
	}
	
	@Override
	public SettingsBuilder setFlashMode(String flashMode) {
		return null;
	}

	@Override
	public String getColorEffect() {
		return null;
	}

	@Override
	public List getSupportedSceneModes() {
		return null;
	}
	
	@Override
	public SettingsBuilder setAntibanding(String antibanding) {
		return null;
	}

	@Override
	public String getFlashMode() {
		return null;
	}

	/**
	 * The callback is never invoked, so code waiting for an autofocus result gets none.
	 */
	@Override
	public void autoFocus(List focusArea, Camera.AutoFocusCallback onAutoFocusCompleted) {	}

	@Override
	public SettingsBuilder setRecordingHint(boolean recordingHint) {
		return null;
	}

	/**
	 * The listener is not kept, so it is never notified of parameter updates; the same holds for
	 * resolution listeners below.
	 */
	@Override
	public void addParameterUpdateListener(CameraParameterUpdateListener listener) {	}

	@Override
	public void registerResolutionListener(ResolutionListener resolutionListener) {	}

	/**
	 * The storage node is discarded; getPublicDirectory, getDirectoryName and getStorageType still
	 * return null afterward.
	 */
	@Override
	public void setParent(StorageNode storageNode) {	}

	/**
	 * No seek bar listener exists, which the SeekBarListenerProvider contract allows by returning
	 * null.
	 */
	@Override
	public SeekBar.OnSeekBarChangeListener getSeekBarListener() {
		return null;
	}

}
