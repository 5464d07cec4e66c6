/*
 * Keeps one process-wide CameraController in static volatile fields. acquireMediaService creates
 * and initialises it at most once, as long as initialisation succeeds, and onCreate starts
 * Camera4AndroidService with the process.
 */
package com.valraren.camera4android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;

import com.valraren.common.camera.CameraController;

/**
 * Holds the one media service of the app; ReleaseTask releases it.
 */
public class Camera4AndroidApplication extends Application
{
	static volatile CameraController mediaService;
	static volatile boolean initializing;
	static volatile boolean initialized;

	@Override
	public void onCreate()
	{
		super.onCreate();
		startService(new Intent(this, Camera4AndroidService.class));
	}

	/**
	 * Creates and initialises the media service on the given preview surface, once; waits for a
	 * release still running.
	 */
	public static synchronized CameraController acquireMediaService(Context context, SurfaceHolder holder)
	{
		while (initializing)
			Thread.yield();
		// A failed initializeDefault leaves initialized false, so the next call builds a fresh
		// controller; this caller still gets the failed one.
		if (!initialized)
		{
			mediaService = new CameraController();
			// The application context is passed, not the caller's.
			initialized = mediaService.initializeDefault(context.getApplicationContext(), holder);
		}
		return mediaService;
	}
}
