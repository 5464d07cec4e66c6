package com.valraren.common.camera.impl;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.valraren.common.camera.PreviewSurface;
import com.valraren.common.log.Logger;
import com.valraren.common.model.CameraSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera controller implemented on top of the camera2 API.
 */
public class Camera2Controller extends NullCameraController {
	/**
	 * Assigned by DeviceStateCallback.onOpened on the background thread, after openCamera has
	 * returned.
	 */
	protected CameraDevice						cameraDevice;
	protected CameraManager						cameraManager;
	/**
	 * Assigned by SessionStateCallback.onConfigured; stays null until a session has been
	 * configured.
	 */
	protected CameraCaptureSession						captureSession;
	
	protected CameraCharacteristics				cameraCharacteristics;

	protected HandlerThread backgroundThread;
	
	protected CameraDevice.StateCallback deviceStateCallback;
	
	protected ImageReader						imageReader;
	protected StreamConfigurationMap			streamConfigMap;
	protected CameraCaptureSession.StateCallback sessionStateCallback;
	protected CameraCaptureSession.CaptureCallback captureCallback;
	/**
	 * openCamera fails while this is null, and its surface is the only preview target.
	 */
	protected SurfaceHolder previewHolder;
	protected List surfaces;
	/**
	 * Kept so that SessionStateCallback can build the repeating request once the session is ready.
	 */
	protected CaptureRequest.Builder requestBuilder;
	protected CaptureRequest repeatingRequest;
	protected Handler backgroundHandler;
	protected Handler mainHandler;
	
	/**
	 * Each call returns a new callback bound to this controller.
	 */
	private CameraCaptureSession.StateCallback createSessionStateCallback() {
		CameraCaptureSession.StateCallback stateCallback =
				new SessionStateCallback(this);
		return stateCallback;
	}

	private CameraDevice.StateCallback createDeviceStateCallback() {
		CameraDevice.StateCallback stateCallback =
			new DeviceStateCallback(this);
		return stateCallback;
	}
	/**
	 * Get the current camera's {@link StreamConfigurationMap}.
	 * 
	 * @return a {@link StreamConfigurationMap} or {@code null} if no camera characteristics have been loaded.
	 */
	public StreamConfigurationMap getStreamConfigurationMap() {
		StreamConfigurationMap streamConfigurationMap = null;
		if (cameraCharacteristics == null) {
			Logger.logError(false, "g_cameraCharacteristics is null.");
		} else {
			streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
		}
		return streamConfigurationMap;
	}


	/**
	 * Closes the session, then the device, then the reader, then quits the background thread, and
	 * nulls each field, so repeated calls do nothing.
	 */
	@Override
	public void releaseCamera() {
		if (captureSession != null) {
			captureSession.close();
			captureSession = null;
		}
		if (cameraDevice != null) {
			cameraDevice.close();
			cameraDevice = null;
		}
		if (imageReader != null) {
			imageReader.close();
			imageReader = null;
		}
		if (backgroundThread != null) {
			backgroundThread.quitSafely();
			backgroundThread = null;
		}
	}

	/**
	 * Create a capture session for the stored surfaces, using the session state callback and the background handler.
	 * 
	 * @return {@code true} if the request to create the session was submitted, {@code false} otherwise.
	 */
	@Override
	public boolean startPreview() {
		// Only call after the device has opened, because createCaptureSession uses cameraDevice
		// without checking it.
		return createCaptureSession(surfaces, sessionStateCallback, backgroundHandler);
	}

	/**
	 * Stop the repeating request of the current capture session.
	 * 
	 * @return {@code true} if operation completed successfully, {@code false} otherwise.
	 */
	@Override
	public boolean stopPreview() {
		boolean doesSucceed = false;
		if (captureSession == null) {
			Logger.logError(false, "g_cameraCaptureSession is null.");
		} else {
			try {
				captureSession.stopRepeating();
				doesSucceed = true;
			} catch (CameraAccessException e) {
				Logger.logError(false, e.getMessage());
			}
		}
		return doesSucceed;
	}

	/**
	 * @return always {@code true}.
	 */
	@Override
	public boolean takePicture() {
		return true;
	}
	
	/**
	 * Get the ID of the camera at the given device index from the {@link CameraManager}.
	 * 
	 * @return the ID of the camera at this device index or {@code null} if operation fails, for example when no {@link CameraManager} is set
	 *         or the index is out of range.
	 */
	protected String getCameraId(int cameraIndex) {
		String cameraId = null;
		if (cameraManager != null) {
			try {
				String[] cameraIds = cameraManager.getCameraIdList();
				// Larger indexes log and return null; for example, with ids {"0", "1"} an index of
				// 2 gives null.
				if (cameraIndex >= cameraIds.length) {
					Logger.logError(false, "Index too large.");
				} else {
					cameraId = cameraIds[cameraIndex];
				}
			} catch (CameraAccessException e) {
				Logger.logError(false, e.getMessage());
			}
		}
		return cameraId;
	}

	/**
	 * Get all configured sizes of the given class for the current {@link StreamConfigurationMap}. If the {@link StreamConfigurationMap} is not properly
	 * configured, this will log an error and return {@code null}.
	 * 
	 * @param supportedSizesTypedClass
	 *            The type of {@link Class} for which to retrieve supported sizes. This can be something such as {@link ImageReader} or {@link SurfaceHolder}.
	 * @return A {@link List} of zero or more {@link CameraSize}s otherwise {@code null}.
	 */
	public List getSupportedSizes(Class supportedSizesTypedClass) {
		List supportedSizes = null;
		if (streamConfigMap == null) {
			Logger.logError(false, "g_streamConfigurationMap is null.");
		} else {
			// getOutputSizes returns null for a class it cannot output to; the list keeps the
			// order of this array.
			Size sizes[] = streamConfigMap.getOutputSizes(supportedSizesTypedClass);
			if (sizes == null) {
				Logger.logError(false, supportedSizesTypedClass.getName() + " has no supported picture sizes.");
			} else {
				supportedSizes = new ArrayList<CameraSize>();
				for (Size size : sizes) {
					supportedSizes.add(new CameraSize(size.getWidth(), size.getHeight()));
				}
			}
		}
		return supportedSizes;
	}

	/**
	 * Build a preview request targeting the preview surface and ask the opened camera device for a capture session.
	 * 
	 * @return {@code true} if the requests were submitted, {@code false} otherwise.
	 */
	public boolean createPreviewSession() {
		boolean createdPreviewSession = false;
		if (cameraDevice == null) {
			Logger.logError(false, "g_cameraDevice is null.");
		} else {
			try {
				// Runs on the background thread from onOpened; the builder is completed later, in
				// onConfigured.
				requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
				requestBuilder.addTarget(previewHolder.getSurface());
				
				// Stored so that a later startPreview call reuses the same callback.
				sessionStateCallback = createSessionStateCallback();
				
				// Kept in a field so that startPreview can request a session on the same target.
				surfaces = new ArrayList<Surface>();
				surfaces.add(previewHolder.getSurface());
				
				cameraDevice.createCaptureSession(surfaces, sessionStateCallback, backgroundHandler);
				
				
				createdPreviewSession = true;
			} catch (CameraAccessException e) {
				Logger.logError(false, e.getMessage());
			}
		}
		return createdPreviewSession;
	}
	
	/**
	 * Open the camera at a specific device index. The camera device itself is delivered asynchronously to the device state callback.
	 * 
	 * @return {@code true} if the camera was requested to open, {@code false} otherwise.
	 */
	@Override
	public boolean openCamera(Context context, int cameraIndex, PreviewSurface previewSurface, boolean wasPreviouslyOpen) {
		// Get the camera manager
		cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

		// Each step needs the result of the one before it; any null stops the chain and the method
		// returns false.
		boolean doesSucceed = false;
		if (cameraManager == null) {
			Logger.logError(false, "g_cameraManager is null.");
		} else {
			String cameraId = getCameraId(cameraIndex);
			if (cameraId == null) {
			} else {
				cameraCharacteristics = getCameraCharacteristics(cameraId);
			
				if (cameraCharacteristics == null) {
				} else {
					
					streamConfigMap = getStreamConfigurationMap();
					if (streamConfigMap == null) {
					} else {
						// Camera callbacks and the repeating request run on this thread, not on
						// the caller's.
						backgroundThread = new HandlerThread("background");
						backgroundThread.start();
						backgroundHandler = new Handler(backgroundThread.getLooper());
						
						mainHandler = new Handler(context.getMainLooper());
						
						// Make sure there is a surface on which to draw
						if (previewHolder == null) {
							Logger.logError(false, "g_previewSurface is null.");
						} else {
							// Sizes come from the SurfaceHolder outputs; if the first is 1920x1080,
							// the preview holder is fixed at 1920x1080.
							List<CameraSize> supportedSizes = getSupportedPreviewSizes();
							if (supportedSizes == null) {
							} else {
								// size the preview surface to the first supported size
								previewHolder.setFixedSize(supportedSizes.get(0).getWidth(), supportedSizes.get(0).getHeight());
								// True only means the open was requested; the device is delivered
								// later to the device state callback.
								doesSucceed = openCamera(cameraId, wasPreviouslyOpen);
							}
						}
					}
				}
			}
		}
		return doesSucceed;
	}

	protected boolean openCamera(String cameraId, boolean wasPreviouslyOpen) {
		boolean opened = false;
		if (cameraManager == null) {
			Logger.logError(false, "g_cameraManager is null.");
		} else {
			try {
				deviceStateCallback = createDeviceStateCallback();
				// The callback runs on backgroundHandler, so onOpened and the preview setup happen
				// on that thread.
				cameraManager.openCamera(cameraId, deviceStateCallback, backgroundHandler);
				opened = true;
			} catch (CameraAccessException e) {
				Logger.logError(false, e.getMessage());
			}
		}
		return opened;
	}

	/**
	 * Ask the camera device for a {@link CameraCaptureSession} on the given surfaces. The session is delivered asynchronously.
	 * 
	 * @param captureSessionCallback
	 *            The callback that receives events for the newly created session.
	 */
	public boolean createCaptureSession(List surfaces, CameraCaptureSession.StateCallback captureSessionCallback, Handler mHandler) {
		boolean isCapturePossible = false;
		try {
			// Submitting is all that happens here; the session is delivered to
			// captureSessionCallback on the handler's thread.
			cameraDevice.createCaptureSession(surfaces, captureSessionCallback, mHandler);
			isCapturePossible = true;
		} catch (CameraAccessException e) {
			Logger.logError(false, e.getMessage());
		}
		return isCapturePossible;
	}
	
	/**
	 * This returns all output sizes supported for {@link ImageReader}.
	 * 
	 * @return A {@link List} of zero or more {@link CameraSize}s otherwise {@code null}.
	 */
	@Override
	public List getSupportedPictureSizes() {
		return getSupportedSizes(ImageReader.class);
	}

	/**
	 * This returns all output sizes supported for {@link SurfaceHolder}.
	 *
	 * @return A {@link List} of zero or more {@link CameraSize}s otherwise {@code null}.
	 */
	@Override
	public List getSupportedPreviewSizes() {
		return getSupportedSizes(SurfaceHolder.class);
	}
	
	/**
	 * Get the camera characteristics (static info) for the given camera ID.
	 *
	 * @return the {@link CameraCharacteristics} for the given camera or {@code null} if the method fails, for example when no
	 *         {@link CameraManager} is set.
	 */
	public CameraCharacteristics getCameraCharacteristics(String cameraId) {
		// This local shadows the field, which openCamera assigns from the return value.
		CameraCharacteristics cameraCharacteristics = null;
		if (cameraManager == null) {
			Logger.logError(false, "g_cameraManager is null.");
		} else {
			try {
				cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
			} catch (CameraAccessException e) {
				Logger.logError(false, e.getMessage());
			}
		}
		return cameraCharacteristics;
	}


}
