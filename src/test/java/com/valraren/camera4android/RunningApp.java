/*
 * Base for tests that drive the running app: each test gets a started MainActivity, its
 * Camera4AndroidUserInterface and an empty DCIM folder set as the app's public output directory.
 * Subclasses inspect the camera through camera() and written files through outputFiles(). They
 * locate widgets with find and simulate swipes with drag, which feeds touch events through the
 * window while advancing the Robolectric main looper. startApp runs before and finishApp after
 * every test.
 */
package com.valraren.camera4android;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valraren.common.camera2.CameraController;
import com.valraren.common.storage.StorageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Each test runs the app as started by AppHost, with its output folder chosen in a temporary
 * folder through the app's storage settings.
 */
public abstract class RunningApp
{
	/**
	 * Gives each test a fresh temporary root, so output files from one test never show up in
	 * another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected ActivityController<MainActivity> app;
	protected Camera4AndroidUserInterface ui;
	protected File output;

	@Before
	public void startApp() throws Exception
	{
		// The storage directory is set only after start, so the UI view must exist before
		// setDirectory can reach its media service.
		app = AppHost.start();
		ui = (Camera4AndroidUserInterface) app.get().findViewById(R.id.rCamera4AndroidUserInterface);
		output = folder.newFolder("DCIM");
		ui.mediaService.getStorageManager().setDirectory(StorageType.PUBLIC, output.getAbsolutePath(), null);
	}

	@After
	public void finishApp()
	{
		// Follows the lifecycle order pause, stop, destroy, so the app can release the camera the
		// way it would on a device.
		app.pause().stop().destroy();
	}

	protected CameraController camera()
	{
		return (CameraController) ui.mediaService.getCameraParams();
	}

	protected String[] outputFiles()
	{
		// File.list returns names in no fixed order; sorting makes assertions on the returned
		// array stable.
		String[] files = output.list();
		java.util.Arrays.sort(files);
		return files;
	}

	/**
	 * Depth-first, pre-order search that counts the root itself and returns the first match in
	 * child order, or null when no view in the tree has the type.
	 */
	static <T extends View> T find(View root, Class<T> type)
	{
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	protected <T extends View> T find(Class<T> type)
	{
		return find(ui, type);
	}

	/** A finger put on the view and moved by dx, 2 px a move 10 ms apart on the host clock, then lifted. */
	protected void drag(View view, int dx)
	{
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Starts the gesture at the view's centre in window coordinates, since events are
		// dispatched to the decor view.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		View window = app.get().getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// For dx = 80 this gives 40 moves, ending at x + 80*40/40 = x + 80. For dx = 5 it gives 2
		// moves of 2.5 px. For |dx| below 2 there are no moves, only down and up.
		int steps = Math.abs(dx) / 2;
		for (int step = 1; step <= steps; step++)
		{
			// Advancing the looper by 10 ms before each move spaces the event times, so
			// velocity-based gesture code sees a real speed.
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * step / (float) steps, y, 0));
		}
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
		// Runs whatever the lift posted, such as a mode switch, before the caller checks its
		// effect.
		ShadowLooper.idleMainLooper();
	}
}
