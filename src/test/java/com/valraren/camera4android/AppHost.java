/*
 * Prepares a Robolectric host so the whole app can run. addCameras registers two cameras, the
 * camera feature and camcorder profiles. start does that, registers HostMediaStore as the media
 * store and drives MainActivity to visible. cameraOf reaches the open Camera through the
 * activity's media service.
 */
package com.valraren.camera4android;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.provider.MediaStore;

import com.valraren.common.camera2.CameraController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device's part, which Robolectric hosts: a back and a front camera with their camcorder
 * profiles, and a media store; then the app started as a user starts it.
 */
public final class AppHost
{
	private AppHost() {}

	public static void addCameras()
	{
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Ids 0 and 1 get the back sensor at 90 degrees and the front one at 270; only the back
		// one may disable its shutter sound.
		back.orientation = 90;
		back.canDisableShutterSound = true;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// Each row is quality, frame width, frame height; both cameras get all eight profiles, so
		// there are 16 registrations.
		int[][] profiles = {
				{CamcorderProfile.QUALITY_LOW, 320, 240}, {CamcorderProfile.QUALITY_HIGH, 1280, 720},
				{CamcorderProfile.QUALITY_480P, 720, 480}, {CamcorderProfile.QUALITY_720P, 1280, 720},
				{CamcorderProfile.QUALITY_TIME_LAPSE_LOW, 320, 240}, {CamcorderProfile.QUALITY_TIME_LAPSE_HIGH, 1280, 720},
				{CamcorderProfile.QUALITY_HIGH_SPEED_LOW, 320, 240}, {CamcorderProfile.QUALITY_HIGH_SPEED_HIGH, 1280, 720}};
		for (int camera = 0; camera < 2; camera++)
			for (int[] profile : profiles)
				ShadowCamcorderProfile.addProfile(camera, profile[0], ShadowCamcorderProfile.createProfile(60,
						profile[0], MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 4000000, 30,
						profile[1], profile[2], MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
	}

	public static Camera cameraOf(MainActivity activity)
	{
		// Casts to the camera2 CameraController, whose getCamera returns the device.
		return ((CameraController) activity.mediaService.getCameraParams()).getCamera();
	}

	public static ActivityController<MainActivity> start()
	{
		// Cameras and the store must be in place before the activity is built, because it opens a
		// camera during start-up.
		addCameras();
		Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class)
				.create().start().resume().visible();
		// Runs the work that start-up posted to the main looper before a test looks at the app.
		ShadowLooper.idleMainLooper();
		return app;
	}
}
