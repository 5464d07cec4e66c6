/*
 * Builds the camera screen: the constructor reads the display size and adds the preview as the
 * first child, and the media service, once assigned, goes to each registered MediaServiceListener.
 * notifyListeners binds every listener and posts UserInterfaceCreator the first time a service
 * exists. addListener binds a late listener straight away. releaseCamera hands the release to
 * ReleaseTask on a new thread.
 */
package com.valraren.camera4android;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valraren.common.camera.CameraController;
import com.valraren.common.log.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera view: hosts the preview, holds the media service it acquired and hands that service
 * to its MediaServiceListeners.
 */
public class Camera4Android extends RelativeLayout
{
	protected Point screenSize;
	/**
	 * Null until a service is assigned; addListener and notifyListeners both check it before
	 * acting.
	 */
	protected CameraController mediaService;
	protected final List<MediaServiceListener> listeners = new ArrayList<>();
	/**
	 * Set once and never cleared here, so a later notifyListeners call with a service posts no
	 * second interface.
	 */
	protected boolean userInterfacePosted;

	public Camera4Android(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Read before the preview is built: the preview sizes itself to the screen.
		screenSize = UiUtils.getDisplaySize(UiUtils.getWindowManager(context));
		// The preview must stay at index 0: the overlay's SettingsAction fetches it with
		// getChildAt(0).
		addView(new Camera4AndroidPreview(this, context));
	}

	public CameraController getMediaService()
	{
		return mediaService;
	}

	/**
	 * A listener added once the media service exists is bound at once.
	 */
	public void addListener(MediaServiceListener listener)
	{
		listeners.add(listener);
		if (mediaService != null)
			listener.bindMediaService(this);
	}

	/**
	 * Binds every listener to the current media service; the user interface is built once, after
	 * the first service exists.
	 */
	public void notifyListeners()
	{
		// Runs even while mediaService is null; listeners then get a null service, and the
		// overlay's bindMediaService returns false.
		for (MediaServiceListener listener : listeners)
			listener.bindMediaService(this);
		if (mediaService != null && !userInterfacePosted)
		{
			userInterfacePosted = true;
			UiUtils.post(new UserInterfaceCreator(this));
		}
	}

	/**
	 * The media service is released on a worker thread; the controls still reach it to
	 * unregister while they detach.
	 */
	public void releaseCamera()
	{
		new Thread(new ReleaseTask()).start();
	}
}
