/*
 * Records video with an Android MediaRecorder on the legacy Camera of a CameraController, and
 * offers static lookups of the camcorder profiles a camera supports. setCaptureCallback must run
 * first to get the preview holder and the camera manager. setParent must supply the storage node
 * that the file is written under. startRecording hands the camera to the recorder that
 * prepareRecorder builds, and stopRecording returns the camera to the controller and reports the
 * file.
 */
package com.valraren.common.camera.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import com.valraren.common.camera.CameraDevice2;
import com.valraren.common.camera.MediaType;
import com.valraren.common.camera.PreviewSurfaceHolder;
import com.valraren.common.camera.ResolutionListener;
import com.valraren.common.camera2.CameraController;
import com.valraren.common.camera2.CameraManager2;
import com.valraren.common.camera.impl.Camera2Controller;
import com.valraren.common.log.Logger;
import com.valraren.common.log.SdkVersion;
import com.valraren.common.storage.FileNameUtils;
import com.valraren.common.storage.OutputTarget;
import com.valraren.common.storage.StorageNode;
import com.valraren.common.storage.StorageType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Records video with MediaRecorder on the legacy Camera of a CameraController. startRecording
 * starts a recording, stopRecording stops it, and isRecording reports whether one is running. Listeners get
 * onOpen when a duration or file size limit ends the recording.
 */
public class VideoRecorder extends ListenerList implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener, CameraDevice2
{	
	protected static final SurfaceHolder.Callback emptyCallback = new NoOpSurfaceCallback();	

	protected Context context;
	protected CameraManager2 cameraManager;
	/**
	 * Profile id that startRecording passes to prepareRecorder; QUALITY_HIGH is also the fallback
	 * when the camera has no profile for it.
	 */
	protected int quality = CamcorderProfile.QUALITY_HIGH;  //1
	/**
	 * Set by setCaptureRate. Passed to MediaRecorder.setCaptureRate only for time lapse profile ids.
	 */
	protected int captureRate; 
	/**
	 * Set by setMaxDuration and read back by getMaxDuration. prepareRecorder uses it as the maximum
	 * duration in seconds.
	 */
	protected int maxDuration; 
	
	/**
	 * Set by setCaptureCallback, possibly to null; startRecording and stopRecording return false
	 * while it is null.
	 */
	protected PreviewSurfaceHolder previewService;	
	protected SurfaceHolder.Callback previewCallback;

	/**
	 * Target of the latest prepared recording; stopRecording hands it to the ResolutionListener.
	 */
	protected OutputTarget outputFile;
	protected StorageNode storage;
	protected ResolutionListener callback;

	/**
	 * Set by setDurationLimited. When true, prepareRecorder applies a maximum duration.
	 */
	protected boolean durationLimited;
	/**
	 * Set only after MediaRecorder.start succeeds and cleared by stopRecording; it blocks a second
	 * start.
	 */
	protected boolean recording;

	/**
	 * Created by prepareRecorder; released and set to null when prepare or start fails, and again
	 * in stopRecording.
	 */
	private MediaRecorder mediaRecorder;

	public VideoRecorder(Context context)
	{
		previewCallback = emptyCallback;
		this.context = context;
	}
	
	/**
	 * Keeps the entries of the mode's table that CamcorderProfile.hasProfile reports for the
	 * camera, in ascending id order. Returns null when the mode has no table, as with HIGH_SPEED
	 * before Lollipop, or when a call throws. An empty list means the camera supports none of the
	 * table's ids.
	 */
	public static List findProfiles(int cameraId, RecordingMode recMode) 
	{
		List list = null;
		
		try
		{
			SparseArray profiles = (SparseArray) profileMap.get(recMode.ordinal());
			
			if(profiles != null) 
		    {
		        list = new ArrayList();
		        
		        for (int idx = 0; idx < profiles.size(); idx++) 
		        {
		        	ProfileEntry profEntry = (ProfileEntry) profiles.valueAt(idx);
		            
		        	if(CamcorderProfile.hasProfile(cameraId, profEntry.getId()) == true) 
		        	{
		        		list.add(profEntry);
		        	}
		        }
		    }			
		}
		catch(Exception e)
		{
			Logger.logError(false, e.getMessage());
			list = null;
		}
		return list;
	}

	public static List getTimeLapseProfiles(int cameraId) { return findProfiles(cameraId, RecordingMode.TIME_LAPSE); }
	public static List getHighSpeedProfiles(int cameraId) { return findProfiles(cameraId, RecordingMode.HIGH_SPEED); }
	public static List getStandardProfiles(int cameraId) { return findProfiles(cameraId, RecordingMode.STANDARD); }

	// true for the time lapse profile ids
	public static boolean isValidProfileId(int profileId) { return (profileId >= CamcorderProfile.QUALITY_TIME_LAPSE_LOW) && (profileId <= CamcorderProfile.QUALITY_TIME_LAPSE_2160P); }

	@Override
	public void setMaxDuration(int value)
	{
		maxDuration = value;
	}

	@Override
	public void registerResolutionListener(ResolutionListener callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void setParent(StorageNode value)
	{
		this.storage = value;
	}

	public void notifyOutputReady(OutputTarget outputFile)
	{
		if(callback != null)
			callback.setOutputTarget(outputFile);
	}

	@Override
	public void setDurationLimited(boolean value)
	{
		durationLimited = value;
	}

	@Override
	public boolean reset()
	{		
		// Returns true even when nothing was recording. cameraManager and previewService stay set,
		// so a new setParent is enough before the next start.
		stopRecording();	

		this.storage = null;
		return true;
	}

	@Override
	public boolean setCaptureCallback(com.valraren.common.camera2.CameraDevice2 cameraService)
	{
		if(cameraService == null)
		{
			Logger.logError(false, "cameraService is null");
			return false;
		}

		// A null holder is only logged here, but startRecording then fails.
		previewService = cameraService.getPreviewSurface();
		if(previewService == null)
		{
			Logger.logInfo("mPreviewService is null");
		}

		this.cameraManager = cameraService.getCameraManager();
		return true;
	}
	
	@Override
	public String getPublicDirectory() { return null; }
	@Override
	public StorageType getStorageType() { return null; }
	@Override
	public String getDirectoryName() { return null; }	
	@Override
	public int getMaxDuration()
	{
		return maxDuration;
	}

	@Override
	public void setQuality(int value)
	{
		this.quality = value;
	}

	@Override
	public void setCaptureRate(int value)
	{
		this.captureRate = value;
	}

	@Override
	public boolean isRecording()
	{
		return recording;
	}

	@Override
	public boolean startRecording()
	{
		// Stays true only when start succeeds; each failing branch either returns false or clears
		// it.
		boolean isStarted = true;

		try
		{
			if(isRecording() == true) return false;
			if(previewService == null)
			{
				Logger.logError(false, "previewService is null.");
				return false;
			}

			// The preview is stopped before prepareRecorder unlocks the camera for the recorder.
			cameraManager.stopPreview();

			// Swaps the controller's surface callback for the no-op one, so surface events during
			// recording do not reach the controller.
			if(cameraManager instanceof CameraController)
			{
				CameraController cameraService = (CameraController)cameraManager;
				previewService.removeSurfaceCallback(cameraService.getSurfaceCallback());
				previewService.addSurfaceCallback(previewCallback);
			}

			// quality is passed as profileId, so the profile and the time-lapse checks in
			// prepareRecorder agree. With QUALITY_TIME_LAPSE_720P, for example, the newer SDK
			// branch sets no audio source and applies the capture rate.
			boolean isReady = prepareRecorder(quality);
			if(isReady == true)
			{
				// A recorder that fails to start is released and the camera locked again, as a
				// failed prepare leaves them.
				try
				{
					Logger.logInfo("mMediaRecorder.start()");
					mediaRecorder.start();
					recording = true;
				}
				catch (RuntimeException e)
				{
					Logger.logError(e.getMessage());
					mediaRecorder.release();
					mediaRecorder = null;
					cameraManager.lockCamera();
					isReady = false;
				}
			}
			// On failure the controller gets its surface callback back, the preview is restarted
			// only if it is enabled, and recording stays false.
			if(isReady == false)
			{
				if(cameraManager instanceof CameraController)
				{
					previewService.removeSurfaceCallback(previewCallback);
					previewService.addSurfaceCallback(((CameraController)cameraManager).getSurfaceCallback());
				}
				if(cameraManager.isPreviewEnabled() == true)
					cameraManager.startPreview();
				isStarted = false;
			}
		}
		catch (Exception e)
		{
			Logger.logError(e.getMessage());
			isStarted = false;
		}
		return isStarted;
	}	

	/**
	 * Returns true only when the manager is a CameraController and prepare succeeds, which leaves
	 * the camera unlocked and held by the recorder; for any other manager it returns false.
	 */
	public boolean prepareRecorder(int profileId)
	{
		try
		{
			if(cameraManager == null)
			{
				Logger.logError("mCameraManager is null.");
				return false;
			}

			if (cameraManager instanceof CameraController) 
			{
				CameraController cameraDevice = (CameraController) cameraManager;

				mediaRecorder = new MediaRecorder();
				if(mediaRecorder == null)
				{
					Logger.logError(false, "Couldn't allocate memory for g_mediaRecorder.");				
					return false;			
				}

				Camera camera = cameraDevice.getCamera();
				if(camera == null)
				{
					Logger.logError("camera is null");
					return false;
				}

				int orientation = cameraDevice.getDisplayOrientation();
				int cameraId = cameraDevice.getCameraId(); 

				// Shadows the field: the profile comes from this.quality, while the audio and
				// capture-rate checks use profileId.
				int quality = this.quality;

				// A null profile falls back to QUALITY_HIGH; if that is null too, the method
				// returns with the camera still locked.
				CamcorderProfile camcorderProfile = CamcorderProfile.get(cameraId, quality);
				if(camcorderProfile == null)
				{
					camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
					if(camcorderProfile == null)
					{
						Logger.logError(false, "Couldn't get the default camcorder profile");
						return false;
					}
				}

				Logger.logInfo(false, "CamcorderProfile");
				camera.setDisplayOrientation(orientation);

				// The camera must be unlocked before setCamera, and each failure after this point
				// locks it again.
				camera.unlock();
				mediaRecorder.setCamera(camera);

				// no audio track for time lapse recordings
				if(SdkVersion.isSdkAbove(10) == true)
				{
					if(isValidProfileId(profileId) == false)
						mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
				}
				else
					mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);

				mediaRecorder.setOnInfoListener(this);
				mediaRecorder.setOnErrorListener(this);

				mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
				mediaRecorder.setProfile(camcorderProfile);

				// Converts seconds to milliseconds, so 30 becomes 30000; values above 2147483
				// overflow int.
				if(isDurationLimited() == true)
					mediaRecorder.setMaxDuration(this.getMaxDuration() * 1000);

				// Applied under the same SDK and time-lapse checks that skip the audio source.
				if(SdkVersion.isSdkAbove(10) == true && isValidProfileId(profileId) == true)
					mediaRecorder.setCaptureRate(captureRate);

				// Needs the node from setParent; without one this throws, and the outer catch
				// releases the recorder, relocks the camera and returns false.
				String fileName = storage.getPublicDirectory() + File.separator;
				outputFile = new OutputTarget(context, MediaType.VIDEO, storage, FileNameUtils.createTimestampedName(com.valraren.common.storage.MediaType.TYPE_VIDEO_MP4));		    		
				mediaRecorder.setOutputFile(outputFile.getFile().getAbsolutePath());

				Logger.logInfo(false, "CamcorderProfile");

				// When prepareRecorder is called directly, previewService may be null here, and
				// the exception then takes the outer catch path.
				mediaRecorder.setPreviewDisplay(previewService.getSurface());	
				mediaRecorder.setOrientationHint(orientation);
				Logger.logInfo(false, "setOrientationHint");

				// Any prepare failure releases the recorder and leaves mediaRecorder null, which the
				// check below turns into relocking the camera and returning false.
				try
				{
					mediaRecorder.prepare();
				}
				catch (IllegalStateException e)
				{
					Logger.logError(false, e.getMessage());
					mediaRecorder.release();
					mediaRecorder = null;
				}
				catch (IOException e)
				{
					Logger.logError(false, e.getMessage());
					mediaRecorder.release();
					mediaRecorder = null;
				}
				catch (Exception e)
				{
					Logger.logError(false, e.getMessage());
					mediaRecorder.release();
					mediaRecorder = null;
				}

				if(mediaRecorder == null)
				{
					camera.lock();
					return false;
				}

				return true;
			}
			else if (cameraManager instanceof Camera2Controller)
			{

			}
		}
		catch (Exception e)
		{
			// A setup step that throws after the camera was unlocked releases the recorder and
			// locks the camera again.
			if(mediaRecorder != null)
			{
				mediaRecorder.release();
				cameraManager.lockCamera();
			}
			mediaRecorder = null;
			Logger.logError(e.getMessage());
		}
		return false;
	}

	/**
	 * Undoes startRecording: it releases the recorder, relocks the camera, restores the
	 * controller's surface callback, restarts the preview if it is enabled, and reports the
	 * output. Returns false when nothing is recording, when the recorder or the holder is missing,
	 * or when a step throws.
	 */
	@Override
	public boolean stopRecording()
	{	
		boolean isStarted = true;

		try
		{
			if(isRecording() == false) return false;

			if(mediaRecorder == null) return false;
			if(previewService == null)
			{
				Logger.logError("mPreviewService is null.");
				return false;
			}

			// stop throws when no data was recorded yet; the recorder is still reset and released.
			try
			{
				mediaRecorder.stop();
			}
			catch (RuntimeException e)
			{
				Logger.logError(e.getMessage());
			}
			mediaRecorder.reset();
			mediaRecorder.release();			
			mediaRecorder = null;

			// Cleared before the camera steps, so an exception in them still leaves the recorder
			// marked as stopped.
			recording = false;

			previewService.removeSurfaceCallback(previewCallback);

			if(cameraManager != null)
			{				
				cameraManager.lockCamera();

				if(cameraManager instanceof CameraController)
				{					
					CameraController cameraService = (CameraController)cameraManager;
					previewService.addSurfaceCallback(cameraService.getSurfaceCallback());
				}

				if(cameraManager.isPreviewEnabled() == true)
					cameraManager.startPreview();					
			}	    

			// Still reached when mediaRecorder.stop threw above, because that exception is caught
			// and the later steps run.
			notifyOutputReady(outputFile);
		}
		catch (Exception e)
		{
			Logger.logError(e.getMessage());
			isStarted = false;
		}
		return isStarted; 
	}	
	
	/**
	 * These read back the values stored by setQuality and setCaptureRate.
	 */
	@Override
	public int getQuality() { return quality; }
	@Override
	public int getCaptureRate() { return captureRate; }	
	public boolean isDurationLimited() { return this.durationLimited; }

	@Override
	public void onError(MediaRecorder mediaRecorder, int what, int extra)
	{
		// Only logs; it neither stops the recording nor clears recording.
		Logger.logInfo("what: " + what + "extra: " + extra);
	}

	@Override
	public void onInfo(MediaRecorder mediaRecorder, int what, int extra)
	{
		Logger.logInfo("what: " + what + "extra: " + extra);

		// 800  MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
		// 801  MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED 

		if(what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) 
		{			
			// stopRecording runs before dispatch, so listeners are told only after the file has
			// been reported; any other info code is only logged.
			stopRecording();
			dispatch(false);
		} 
		else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) 
		{					
			stopRecording();	
			dispatch(false);
		}
	}
	
	/**
	 * Built once when the class is initialized, so its SDK checks use the running device's level;
	 * findProfiles reads its tables.
	 */
	public static final SparseArray profileMap = new ProfileMap();	
}
