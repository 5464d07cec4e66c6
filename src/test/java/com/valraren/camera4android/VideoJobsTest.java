/*
 * Covers the app in video mode. Each test swipes the shutter to switch modes, taps it to start and
 * stop recording, and inspects the recorder through ShadowMediaRecorder. It reaches the
 * MediaRecorder by reading the video device's mediaRecorder field with reflection. qualityPage
 * opens the quality pager and returns the list for one recording mode, and indexOf finds a profile
 * by its CamcorderProfile id. Every tap idles the main looper, so posted UI updates land before
 * the assertions.
 */
package com.valraren.camera4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.valraren.camera4android.interfaces.CountRecordingTimer;
import com.valraren.camera4android.interfaces.ListViewVideoRecordingQuality;
import com.valraren.camera4android.interfaces.SeekFPSLayout;
import com.valraren.camera4android.interfaces.TimerShotVideoPreferenceLayout;
import com.valraren.camera4android.interfaces.buttons.SelectPictureSizeButton;
import com.valraren.camera4android.interfaces.buttons.SwitchCameraButton;
import com.valraren.camera4android.interfaces.buttons.TakeMediaButton;
import com.valraren.camera4android.interfaces.buttons.ThumbnailButton;
import com.valraren.camera4android.interfaces.buttons.TimerShotButton;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.camera.recorder.ProfileEntry;
import com.valraren.common.ui.FlexibleTextView;
import com.valraren.common.ui.listview.ListViewSelectableNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoJobsTest extends RunningApp
{
	private TakeMediaButton shutter;

	private void videoMode()
	{
		shutter = find(TakeMediaButton.class);
		// An 80 px swipe to the right on the shutter switches the service to video mode.
		drag(shutter, 80);
		assertEquals(ServiceMode.SERVICE_MODE_VIDEO, ui.mediaService.getServiceMode());
	}

	private MediaRecorder recorder()
	{
		// The field is read again on every call, because a new recording can hold a different
		// recorder.
		return ReflectionHelpers.getField(ui.mediaService.getVideoService().getDevice(), "mediaRecorder");
	}

	private void tap()
	{
		shutter.performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void shutterStartsAndStopsARecordingWithTheClockAndTheControlsLocked()
	{
		videoMode();
		tap();
		ShadowMediaRecorder recording = shadowOf(recorder());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
		assertTrue(recording.getOutputPath().startsWith(output.getAbsolutePath()));
		assertTrue(recording.getOutputPath().endsWith(".mp4"));
		assertEquals(1280, recording.getVideoWidth());
		// While recording, preview is stopped and the thumbnail is hidden; stopping must restore
		// both.
		assertFalse(shadowOf(camera().getCamera()).isPreviewing());
		assertEquals(View.INVISIBLE, find(ThumbnailButton.class).getVisibility());

		CountRecordingTimer clock = find(CountRecordingTimer.class);
		assertEquals(View.VISIBLE, clock.getVisibility());
		// Text size must stay readable yet fit the clock's height.
		assertTrue(clock.getTextSize() > 10 && clock.getTextSize() <= clock.getHeight());
		PhotoJobsTest.sleep(1500);
		ShadowLooper.idleMainLooper();
		// The 1–3 second range leaves slack for timing between the sleep and the looper run.
		assertTrue(clock.getText().toString().matches("00:00:0[1-3]"));
		int exact = View.MeasureSpec.EXACTLY;
		clock.forceLayout();
		// Forcing a measure at the clock's current exact size checks that a re-measure does not
		// reset or change the shown time.
		clock.measure(View.MeasureSpec.makeMeasureSpec(clock.getWidth(), exact), View.MeasureSpec.makeMeasureSpec(clock.getHeight(), exact));
		assertTrue(clock.getText().toString(), clock.getText().toString().matches("00:00:0[1-3]"));

		String path = recording.getOutputPath();
		tap();
		assertFalse(ui.mediaService.getVideoService().isRecording());
		// The stopped file's path must reach HostMediaStore, which is where the test sees the
		// recording handed to the media store.
		assertTrue(HostMediaStore.paths.contains(path));
		assertTrue(shadowOf(camera().getCamera()).isPreviewing());
		assertEquals(View.VISIBLE, find(ThumbnailButton.class).getVisibility());
		assertEquals(View.INVISIBLE, clock.getVisibility());

		tap();
		assertTrue(ui.mediaService.getVideoService().isRecording());
		// Back while recording must stop the recording.
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(ui.mediaService.getVideoService().isRecording());
	}

	@Test
	public void maximumDurationLimitsTheRecordingUntilTurnedOff()
	{
		videoMode();
		find(TimerShotButton.class).performClick();
		TimerShotVideoPreferenceLayout preference = find(TimerShotVideoPreferenceLayout.class);
		preference.findViewById(R.id.rCheckableViewMaxDuration).performClick();
		ListViewSelectableNumber minutes = find(preference, ListViewSelectableNumber.class);
		// Minute entry 1 gives 120 seconds; the recorder later gets 120 * 1000 = 120000 ms.
		minutes.performItemClick(null, 1, minutes.getItemIdAtPosition(1));
		assertEquals(120, ui.getVideoRecordingMaxDurationTime());

		tap();
		MediaRecorder recorder = recorder();
		assertEquals(120000, shadowOf(recorder).getMaxDuration());
		// Firing the max-duration info by hand stands for the recorder reaching its limit, and it
		// must unlock the thumbnail and the camera switch.
		shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
		ShadowLooper.idleMainLooper();
		assertFalse(ui.mediaService.getVideoService().isRecording());
		assertEquals(View.VISIBLE, find(ThumbnailButton.class).getVisibility());
		assertTrue(find(SwitchCameraButton.class).isEnabled());

		preference.findViewById(R.id.rCheckableViewOFF).performClick();
		tap();
		// After choosing OFF, the next recording has a max duration of 0.
		assertEquals(0, shadowOf(recorder()).getMaxDuration());
	}

	private ListView qualityPage(int page)
	{
		find(SelectPictureSizeButton.class).performClick();
		ShadowLooper.idleMainLooper();
		// The pager may keep several pages as children in any order, so the list is matched by the
		// mode of its first profile and not by child index.
		android.support.v4.view.ViewPager pager = find(android.support.v4.view.ViewPager.class);
		// Switching without smooth scroll, then idling, makes sure the requested page is created
		// before searching.
		pager.setCurrentItem(page, false);
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < pager.getChildCount(); i++)
		{
			ListViewVideoRecordingQuality list = (ListViewVideoRecordingQuality) pager.getChildAt(i);
			// Empty lists are skipped because they have no first entry whose mode could be read.
			if (list.getAdapter().getCount() > 0 && ((ProfileEntry) list.getItemAtPosition(0)).getMode().ordinal() == page)
				return list;
		}
		throw new AssertionError("no page " + page);
	}

	private static int indexOf(ListView list, int quality)
	{
		for (int i = 0; i < list.getCount(); i++)
			if (((ProfileEntry) list.getItemAtPosition(i)).getId() == quality)
				return i;
		return -1;
	}

	@Test
	public void qualityPagerListsTheCamerasProfilesAndTheChosenOneRecords()
	{
		videoMode();
		ListView standard = qualityPage(0);
		assertEquals(4, standard.getCount());
		// QUALITY_HIGH is the profile checked by default.
		assertEquals(indexOf(standard, CamcorderProfile.QUALITY_HIGH), standard.getCheckedItemPosition());
		assertEquals(2, qualityPage(1).getCount());
		assertEquals(2, qualityPage(2).getCount());

		standard = qualityPage(0);
		int p480 = indexOf(standard, CamcorderProfile.QUALITY_480P);
		standard.performItemClick(null, p480, p480);
		tap();
		// Choosing the 480P profile must give the recorder a 720 x 480 video size.
		assertEquals(720, shadowOf(recorder()).getVideoWidth());
		assertEquals(480, shadowOf(recorder()).getVideoHeight());
	}

	@Test
	public void fpsBarShowsTheRangeAndSetsTheTimeLapseCaptureRate()
	{
		videoMode();
		SeekFPSLayout fps = find(SeekFPSLayout.class);
		SeekBar bar = (SeekBar) fps.findViewById(R.id.rSeekBar);
		int[] range = new int[2];
		camera().getCamera().getParameters().getPreviewFpsRange(range);
		// Camera fps ranges are scaled by 1000, so an upper bound of 30000 gives a bar maximum of
		// 30. Setting it to 29 must then show "29" and set a capture rate of 29.
		assertEquals(range[1] / 1000, bar.getMax());
		bar.setProgress(range[1] / 1000 - 1);
		assertEquals(String.valueOf(range[1] / 1000 - 1), ((FlexibleTextView) fps.findViewById(R.id.rFlexibleTextView)).getText().toString());
		assertEquals(range[1] / 1000 - 1, ui.mediaService.getVideoService().getDevice().getCaptureRate());

		ListView timeLapse = qualityPage(1);
		int high = indexOf(timeLapse, CamcorderProfile.QUALITY_TIME_LAPSE_HIGH);
		timeLapse.performItemClick(null, high, high);
		tap();
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder()).getState());
		// Time-lapse recording starts with audio source 0 on the recorder.
		assertEquals(0, shadowOf(recorder()).getAudioSource());
	}
}
