/*
 * Checks start-up and shutdown end to end through AppHost. The first start opens camera 0 with its
 * preview running and a video service. Destroying the activity releases that camera and stops
 * Camera4AndroidService, and a second start opens a new camera.
 */
package com.valraren.camera4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.valraren.common.camera2.CameraController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void startOpensCameraZeroWithLargestSizesAndPreview()
	{
		ActivityController<MainActivity> app = AppHost.start();
		CameraController camera = (CameraController) app.get().mediaService.getCameraParams();
		Camera.Parameters parameters = camera.getCamera().getParameters();
		assertEquals(0, camera.getCameraId());
		// 640 and 800 are widths reported by the host camera; the test name calls them the largest
		// sizes.
		assertEquals(640, parameters.getPreviewSize().width);
		assertEquals(800, parameters.getPictureSize().width);
		assertTrue(shadowOf(camera.getCamera()).isPreviewing());
		assertNotNull(app.get().mediaService.getVideoService());
		app.pause().stop().destroy();
	}

	@Test
	public void finishingReleasesTheCameraAndStopsTheService()
	{
		ActivityController<MainActivity> app = AppHost.start();
		Camera first = AppHost.cameraOf(app.get());
		// Destroying the activity alone is enough to release the camera and stop the service.
		app.pause().stop().destroy();
		assertTrue(shadowOf(first).isReleased());
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(Camera4AndroidService.class.getName(), stopped.getComponent().getClassName());

		// AppHost.start adds the cameras again, registering the same ids anew.
		ActivityController<MainActivity> again = AppHost.start();
		Camera second = AppHost.cameraOf(again.get());
		// A different Camera object shows that the released one was not reused.
		assertNotSame(first, second);
		assertTrue(shadowOf(second).isPreviewing());
		again.pause().stop().destroy();
	}
}
