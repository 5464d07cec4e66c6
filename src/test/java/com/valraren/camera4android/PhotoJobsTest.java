/*
 * Drives the app's photo features through their controls on Robolectric, with HostCamera and
 * HostMediaStore as the camera and media store. It covers shutter and volume-key shots, the
 * thumbnail and its review intent, one-shot frames with EXIF tags, refused folders, switching and
 * reopening cameras, shutter sound, the photo/video slide, zoom and exposure, touch and long-press
 * focus, the timer label, and timer and interval countdowns. RunningApp supplies app, ui, output,
 * folder and the find, camera, outputFiles and drag helpers.
 */
package com.valraren.camera4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import android.view.View;

import com.valraren.camera4android.interfaces.Camera4AndroidHelperView;
import com.valraren.camera4android.interfaces.IconDrawer;
import com.valraren.camera4android.interfaces.TimerShotPhotoPreferenceLayout;
import com.valraren.camera4android.interfaces.TimerShotProgress;
import com.valraren.camera4android.interfaces.buttons.TimerShotButton;
import com.valraren.common.ui.listview.ListViewSelectableNumber;
import com.valraren.camera4android.interfaces.buttons.ShutterSoundButton;
import com.valraren.camera4android.interfaces.buttons.SwitchCameraButton;
import com.valraren.camera4android.interfaces.buttons.TakeMediaButton;
import com.valraren.camera4android.interfaces.buttons.ThumbnailButton;
import com.valraren.camera4android.interfaces.seekbar.ExposureSeekbar;
import com.valraren.camera4android.interfaces.seekbar.ZoomBar;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.camera2.CameraFacade;
import com.valraren.common.storage.StorageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoJobsTest extends RunningApp
{
	private Camera device()
	{
		return camera().getCamera();
	}

	@Test
	public void shutterAndVolumeDownTakePhotosThatAreScannedAndShownAsThumbnail()
	{
		// Listeners added after the first one, or again after a removal, hear of each photo too.
		java.util.List<String> heard = new java.util.ArrayList<>();
		ui.mediaService.addScanListener((type, path, uri) -> heard.add("scanned " + path));
		com.valraren.common.camera.ResolutionListener saved = target -> heard.add("saved " + target.getFileName());
		ui.mediaService.addOutputListener(saved);
		// Removing and then re-adding checks that a listener added back after a removal is still
		// told of saves.
		ui.mediaService.removeOutputListener(saved);
		ui.mediaService.addOutputListener(saved);

		find(TakeMediaButton.class).performClick();
		// More than a second separates the two shots, so the second is not taken within the same
		// second as the first.
		sleep(1100);
		// Volume down acts as a second shutter, sent through the activity's key dispatch.
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// Runs the posted work that saves, scans and updates the thumbnail.
		ShadowLooper.idleMainLooper();

		String[] files = outputFiles();
		assertEquals(2, files.length);
		assertTrue(files[1].matches("\\d+.*\\.jpg"));
		// The second output file is the second path the scanner was given.
		assertEquals(new File(output, files[1]).getAbsolutePath(), HostMediaStore.paths.get(1));
		assertTrue(heard.toString(), heard.contains("scanned " + HostMediaStore.paths.get(1)));
		assertTrue(heard.toString(), heard.contains("saved " + HostMediaStore.paths.get(1)));
		// HostCamera stopped the preview for the shot; the app started it again.
		assertTrue(shadowOf(device()).isPreviewing());

		ThumbnailButton thumbnail = find(ThumbnailButton.class);
		assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
		thumbnail.performClick();
		Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.android.camera.action.REVIEW", review.getAction());
		// Id 2 is the second scanned path's place in HostMediaStore.
		assertEquals("content://media/external/images/media/2", review.getDataString());

		// Where nothing answers REVIEW the item is viewed.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent view = new Intent(Intent.ACTION_VIEW, review.getData());
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new android.content.pm.ActivityInfo();
		viewer.activityInfo.packageName = "viewer";
		viewer.activityInfo.name = "Viewer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, viewer);
		thumbnail.performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void oneShotModeSavesTheNextPreviewFrameWithExifTags() throws Exception
	{
		// With the shutter sound muted, the click saves nothing by itself; the photo comes from
		// the next preview frame.
		camera().setShutterSoundMuted(true);
		find(TakeMediaButton.class).performClick();
		assertEquals(0, outputFiles().length);

		Camera.Size size = device().getParameters().getPreviewSize();
		// width*height*3/2 bytes is the size of one NV21 frame at 12 bits a pixel.
		shadowOf(device()).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
		ShadowLooper.idleMainLooper();
		String[] files = outputFiles();
		assertEquals(1, files.length);
		ExifInterface exif = new ExifInterface(new File(output, files[0]).getAbsolutePath());
		// The saved JPEG carries the device's make and model.
		assertEquals(Build.MANUFACTURER, exif.getAttribute("Make"));
		assertEquals(Build.MODEL, exif.getAttribute("Model"));
	}

	@Test
	public void anOutputFolderThatCannotBeUsedIsRefusedAndShotsThereDoNotCrash() throws Exception
	{
		// A regular file, not a folder, so the storage manager refuses it.
		File file = folder.newFile("not-a-folder");
		ui.onPathSelected(file.getAbsolutePath());
		assertEquals(file.getAbsolutePath() + " is not directory or writable.", ShadowToast.getTextOfLatestToast());
		// The previous output folder stays in force.
		assertEquals(output.getAbsolutePath(), ui.mediaService.getStorageManager().getPublicDirectory());

		ui.mediaService.getStorageManager().setDirectory(StorageType.PUBLIC, output.getAbsolutePath(), null);
		// With the folder gone, the shot must not crash the app; the folder is not recreated and
		// the preview keeps running.
		assertTrue(output.delete());
		find(TakeMediaButton.class).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(output.exists());
		assertTrue(shadowOf(device()).isPreviewing());
	}

	@Test
	public void switchCameraCyclesThroughTheCamerasAndIsRefusedWithOne()
	{
		Camera back = device();
		find(SwitchCameraButton.class).performClick();
		// Camera 0 goes to 1 and back to 0; the old device is released before the new one
		// previews.
		assertEquals(1, camera().getCameraId());
		assertTrue(shadowOf(back).isReleased());
		assertTrue(shadowOf(device()).isPreviewing());
		find(SwitchCameraButton.class).performClick();
		assertEquals(0, camera().getCameraId());

		Camera only = device();
		Camera.CameraInfo info = new Camera.CameraInfo();
		// With only one camera registered, the button keeps the open device instead of reopening
		// it.
		ShadowCamera.clearCameraInfo();
		ShadowCamera.addCameraInfo(0, info);
		find(SwitchCameraButton.class).performClick();
		assertSame(only, device());
		assertTrue(shadowOf(only).isPreviewing());
	}

	@Test
	public void reopeningReleasesTheOpenCameraAndAReleasedCameraOpensAgain()
	{
		CameraFacade facade = (CameraFacade) ui.mediaService.getCameraService();
		Camera first = device();
		// Opening while a camera is open releases that camera first.
		assertTrue(facade.openCamera(app.get(), 0, facade.getPreviewSurface(), true));
		assertTrue(shadowOf(first).isReleased());

		camera().releaseCamera();
		// After an explicit release, the same call opens a fresh device.
		assertTrue(camera().openCamera(app.get(), 0, facade.getPreviewSurface(), true));
		assertFalse(shadowOf(device()).isReleased());
	}

	@Test
	public void shutterSoundButtonTogglesTheCamerasShutterSound()
	{
		ShutterSoundButton button = find(ShutterSoundButton.class);
		button.performClick();
		assertFalse(button.isShutterSoundOn());
		assertFalse(shadowOf(device()).isShutterSoundEnabled());
		button.performClick();
		assertTrue(button.isShutterSoundOn());
	}

	@Test
	public void slidingTheSwitchChangesTheServiceModeAndTheListeningControls()
	{
		TakeMediaButton shutter = find(TakeMediaButton.class);
		// A drag of 80 pixels to the right slides to video: the shutter takes the video drawable
		// state, sits against its parent's right edge, and the shutter-sound button is disabled.
		drag(shutter, 80);
		assertEquals(ServiceMode.SERVICE_MODE_VIDEO, ui.mediaService.getServiceMode());
		assertTrue(contains(shutter.getDrawableState(), R.attr.take_media_mode_video));
		assertEquals(((View) shutter.getParent()).getWidth(), shutter.getRight());
		assertFalse(find(ShutterSoundButton.class).isEnabled());
		// Dragging back left returns to photo, and a third drag checks that the switch still moves
		// after a return.
		drag(shutter, -80);
		assertEquals(ServiceMode.SERVICE_MODE_PHOTO, ui.mediaService.getServiceMode());
		assertTrue(contains(shutter.getDrawableState(), R.attr.take_media_mode_image));
		assertTrue(find(ShutterSoundButton.class).isEnabled());
		drag(shutter, 80);
		assertEquals(ServiceMode.SERVICE_MODE_VIDEO, ui.mediaService.getServiceMode());
	}

	/** Waits up to five seconds for the countdown's shots. */
	private void waitForFiles(int count)
	{
		// 100 tries of 50 ms, each running the main looper so the shot that onCompleted posts gets
		// saved; the assert fails if the count is not reached.
		for (int i = 0; i < 100 && outputFiles().length < count; i++)
		{
			sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(count, outputFiles().length);
	}

	private static void tap(View view)
	{
		long now = android.os.SystemClock.uptimeMillis();
		// Down and up at the same time and point make a tap, too short for a long press.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper();
	}

	static void sleep(long millis)
	{
		try { Thread.sleep(millis); } catch (InterruptedException e) { throw new AssertionError(e); }
	}

	static boolean contains(int[] states, int state)
	{
		for (int s : states)
			if (s == state)
				return true;
		return false;
	}

	@Test
	public void zoomAndExposureBarsSetTheCameraParameters()
	{
		find(ZoomBar.class).setProgress(5);
		assertEquals(5, device().getParameters().getZoom());

		ExposureSeekbar exposure = find(ExposureSeekbar.class);
		assertEquals(12, exposure.getMax());
		// The expected value fits progress minus half the maximum: 8 − 12/2 = 2.
		exposure.setProgress(8);
		assertEquals(2, device().getParameters().getExposureCompensation());
	}

	@Test
	public void touchAndLongPressFocusAndTheFrameShowsTheResult()
	{
		Camera4AndroidHelperView helper = ui.helperView;
		helper.setTouchFocusEnabled(true);
		// A touch at (100, 120) focuses on the 100 by 100 square centred there, from (50, 70) to
		// (150, 170).
		helper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 120, 0));
		assertTrue(shadowOf(device()).hasRequestedAutoFocus());
		assertEquals(new android.graphics.Rect(50, 70, 150, 170), device().getParameters().getFocusAreas().get(0).rect);
		shadowOf(device()).invokeAutoFocusCallback(true, device());
		// A successful focus turns the frame green, 0xFF00FF00; a failed one turns it red,
		// 0xFFFF0000.
		assertEquals(0xFF00FF00, (int) ReflectionHelpers.getField(helper, "focusColor"));

		Camera before = device();
		// A long click on the shutter reaches requestAutoFocus; the focus callback is then fired
		// on the camera that was open.
		find(TakeMediaButton.class).performLongClick();
		shadowOf(before).invokeAutoFocusCallback(false, before);
		assertEquals(0xFFFF0000, (int) ReflectionHelpers.getField(helper, "focusColor"));

		// A long press held on the shutter focuses and takes no photo when it is let go.
		TakeMediaButton shutter = find(TakeMediaButton.class);
		long down = android.os.SystemClock.uptimeMillis();
		shutter.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The looper is advanced past the long-press timeout before the finger lifts.
		ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
		shutter.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(device()).hasRequestedAutoFocus());
		assertEquals(0, outputFiles().length);
	}

	@Test
	public void timerLabelIsFittedIntoItsBox()
	{
		// A single digit is fitted into a 24 by 24 box; its bounds must fit the width and fill 22
		// to 25 pixels of height.
		float size = IconDrawer.fitTextSize(ui.getContext(), "1", 24, 24);
		android.graphics.Paint paint = new android.graphics.Paint();
		paint.setTextSize(size);
		android.graphics.Rect bounds = new android.graphics.Rect();
		paint.getTextBounds("1", 0, 1, bounds);
		assertTrue(size + ": " + bounds, bounds.width() <= 24 && bounds.height() >= 22 && bounds.height() <= 25);
	}

	@Test
	public void timerShotCountsDownThenShootsAndIntervalShotsRepeatUntilOff()
	{
		find(TimerShotButton.class).performClick();
		TimerShotPhotoPreferenceLayout preference = find(TimerShotPhotoPreferenceLayout.class);
		ListViewSelectableNumber seconds = find(preference, ListViewSelectableNumber.class);
		// Choosing TIMER and the first listed value gives a one-second count, as the next asserts
		// check.
		preference.findViewById(R.id.rCheckableViewTimer).performClick();
		seconds.performItemClick(null, 0, seconds.getItemIdAtPosition(0));
		assertEquals(CaptureMode.TIMER, ui.getTimerShotMode());
		assertEquals(1, ui.getTimerShotValueFor(CaptureMode.TIMER));

		TimerShotProgress ring = find(TimerShotProgress.class);
		// In photo mode with TIMER chosen, the shutter starts the ring instead of shooting.
		find(TakeMediaButton.class).performClick();
		assertTrue(ring.isRunning());
		assertEquals(View.VISIBLE, ring.getVisibility());
		// A tap on the ring stops the countdown and a second one starts it again, with one count.
		tap(ring);
		assertFalse(ring.isRunning());
		tap(ring);
		assertTrue(ring.isRunning());
		// At 0.7 s into the one-second count, the ring is still running and nothing has been
		// saved.
		sleep(700);
		ShadowLooper.idleMainLooper();
		assertTrue(ring.isRunning());
		assertEquals(0, outputFiles().length);
		waitForFiles(1);
		assertFalse(ring.isRunning());

		// INTERVAL with one second shoots again after each shot, so files two and three come on
		// their own and the ring keeps running.
		preference.findViewById(R.id.rCheckableViewInterval).performClick();
		seconds.performItemClick(null, 0, seconds.getItemIdAtPosition(0));
		find(TakeMediaButton.class).performClick();
		waitForFiles(2);
		waitForFiles(3);
		assertTrue(ring.isRunning());

		// Choosing OFF stops and hides the ring; then 1.3 s, longer than one count, passes with no
		// further file.
		preference.findViewById(R.id.rCheckableViewOFF).performClick();
		assertFalse(ring.isRunning());
		assertEquals(View.INVISIBLE, ring.getVisibility());
		sleep(1300);
		ShadowLooper.idleMainLooper();
		assertEquals(3, outputFiles().length);
	}

	@Test
	public void volumeKeyReleasesAreConsumed()
	{
		// Volume key releases return true from the activity, so they are consumed and not passed
		// on.
		assertTrue(app.get().onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(app.get().onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertNotNull(ui);
	}
}
