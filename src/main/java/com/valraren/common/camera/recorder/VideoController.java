/*
 * Sits between a CameraSession caller and a VideoRecorder. setCaptureCallback creates the recorder
 * from the stored Context and passes it the camera service, and after that the recording, storage
 * and listener calls go to that recorder. reset resets the recorder and drops it along with the
 * context and storage, so a later setCaptureCallback builds its recorder with a null context.
 */
package com.valraren.common.camera.recorder;

import android.content.Context;

import com.valraren.common.camera.CameraDevice2;
import com.valraren.common.camera.CameraSession;
import com.valraren.common.camera.ResolutionListener;
import com.valraren.common.log.Logger;
import com.valraren.common.storage.StorageNode;
import com.valraren.common.storage.StorageType;

/**
 * Forwards session calls to a VideoRecorder created by setCaptureCallback. Before that call, most
 * methods do nothing or return false, but isRecording throws.
 */
public class VideoController implements CameraSession
{
	/**
	 * Set only to a new VideoRecorder in setCaptureCallback and to null in reset; getDevice
	 * returns it.
	 */
	protected CameraDevice2 videoManager;	
	
	protected Context context;
	protected StorageNode storage;
	
	public VideoController(Context context)
	{
		this.context = context;		
	}		
	
	@Override
	public void registerResolutionListener(ResolutionListener callback)
	{
		if(this.videoManager != null)
			this.videoManager.registerResolutionListener(callback);		
	}
	
	@Override
	public void setParent(StorageNode parent)
	{
		// Kept here so getDirectoryName works even when no recorder exists yet.
		this.storage = parent;
		
		if(this.videoManager != null)
			this.videoManager.setParent(parent);
	}

	@Override
	public boolean reset()
	{
		try
		{		
			if(videoManager != null)
				videoManager.reset();
			
			videoManager = null;
			context = null;
			storage = null;
			
			return true;
		}
		catch(Exception e)
		{
			Logger.logError(false, e.getMessage());
			return false;
		}
	}

	@Override
	public boolean setCaptureCallback(com.valraren.common.camera2.CameraDevice2 cameraService)
	{	  
		// Replaces any earlier recorder. The new recorder gets neither the stored node nor the
		// listener, so setParent and registerResolutionListener must be called after this.
		this.videoManager = new VideoRecorder(context);			
		
        return videoManager.setCaptureCallback(cameraService);
	}

	@Override
	public String getPublicDirectory() { return null; }
	
	@Override
	public StorageType getStorageType() { return null; }
	
	@Override
	public String getDirectoryName() 
	{
		String path = "";
		try
		{
			// Reads from the node given to setParent; the recorder's own getDirectoryName returns
			// null.
			path = storage == null ? "" : storage.getDirectoryName();
		}
		catch(Exception e)
		{
			Logger.logError(false, e.getMessage());
		}
		
		return path;
	}	

	/**
	 * Starts recording through the recorder's startRecording.
	 */
	@Override
	public boolean startRecording()
	{
		boolean isStarted = false;
		if(videoManager == null)
		{
			Logger.logError(false, "mVideoManager is null.");
			return false;
		}
		Logger.logInfo(false, "mVideoManager.startRecording();");
		isStarted = videoManager.startRecording();

		return isStarted;
	}

	@Override
	public boolean stopRecording()
	{
		boolean stopped = false;
		if(videoManager == null)
		{
			Logger.logError("mVideoManager is null.");
			return stopped;
		}

		stopped = videoManager.stopRecording();

		return stopped;
	}	
	
	@Override
	public boolean isRecording() 
	{		
		return videoManager.isRecording();		
	}
	
	@Override
	public CameraDevice2 getDevice()
	{
		return this.videoManager;
	}
}
