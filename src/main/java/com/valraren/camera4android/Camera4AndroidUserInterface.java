/*
 * Turns control events into media-service calls. The camera view binds it like any
 * MediaServiceListener; after that the shutter, the keys, the folder choice and the pickers all go
 * through the stored mediaService, so a bind with a service must come first. Timer-shot state
 * lives here: setTimerShotMode and setTimerShotValue notify the ModeListeners, and
 * onShutterClicked starts or stops the TimerShotProgress ring. onCompleted comes from the ring as
 * CountdownListener; it takes the photo and rearms the ring for interval shots.
 */
package com.valraren.camera4android;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valraren.camera4android.interfaces.Camera4AndroidHelperView;
import com.valraren.camera4android.interfaces.CameraPreferenceSwitcherView;
import com.valraren.camera4android.interfaces.QualityChangeCallback;
import com.valraren.camera4android.interfaces.Refreshable;
import com.valraren.camera4android.interfaces.StringResolver;
import com.valraren.camera4android.interfaces.TimerShotProgress;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.camera2.CameraManager2;
import com.valraren.common.camera2.CameraTarget;
import com.valraren.common.log.Logger;
import com.valraren.common.log.UiUtils;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.storage.ResultCallback;
import com.valraren.common.storage.StorageType;
import com.valraren.common.ui.CountdownListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay of controls drawn over the camera preview. The controls find it as their ancestor
 * and register with the media service through it; it routes the shutter, the timer shot, the
 * pickers and the keys.
 */
public class Camera4AndroidUserInterface extends RelativeLayout implements MediaServiceListener,
		SelectorListener, StringResolver, Refreshable, QualityChangeCallback, CountdownListener
{
	/**
	 * Set through setCamera4Android; SettingsAction reads the preview through it, so it must be
	 * set before a capture or show toggle runs.
	 */
	protected Camera4Android camera4Android;
	/**
	 * Copied from the camera view on each bind, so it follows a replaced service only after the
	 * next notifyListeners.
	 */
	protected CameraController mediaService;
	/**
	 * Set by the helper view through its setter; getCameraPreferenceAdapter and requestAutoFocus
	 * dereference it.
	 */
	protected Camera4AndroidHelperView helperView;
	protected CameraPreferenceSwitcherView switcherView;
	/**
	 * Each entry is told of every mode change with that mode's seconds; a listener added twice is
	 * told twice.
	 */
	protected final List<ModeListener> modeListeners = new ArrayList<>();

	/**
	 * OFF makes the shutter shoot at once.
	 */
	protected CaptureMode timerShotMode = CaptureMode.OFF;
	/** Seconds chosen for each timer-shot mode, by CaptureMode ordinal. */
	protected final int[] timerShotValues = new int[CaptureMode.values().length];
	/**
	 * Local copies of what was last pushed to the recorder, returned by the getters.
	 */
	protected boolean videoMaxDurationEnabled;
	protected int videoMaxDurationTime;

	public Camera4AndroidUserInterface(Context context)
	{
		super(context);
		// The camera view adds the overlay without layout params; it covers the whole view.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// attachToRoot true puts the layout's views directly under this overlay, so findViewById
		// here finds the ring and the switch layout.
		ViewHelper.inflateView(context, R.layout.camera4android_user_interface, this, true);
	}

	public Camera4Android getCamera4Android()
	{
		return camera4Android;
	}

	public void setCamera4Android(Camera4Android camera)
	{
		this.camera4Android = camera;
	}

	@Override
	public boolean bindMediaService(Camera4Android camera)
	{
		// Stores even a null service and returns false then, so the caller can tell the bind did
		// not take.
		this.mediaService = camera.getMediaService();
		return mediaService != null;
	}

	public void setCamera4AndroidHelperView(Camera4AndroidHelperView view)
	{
		this.helperView = view;
	}

	public void setCameraPreferenceSwitcherView(CameraPreferenceSwitcherView view)
	{
		this.switcherView = view;
	}

	/**
	 * The settings list: the six mode pickers, the output folder, the three overlay aids and the
	 * capture, preview and show flags.
	 */
	public CameraListAdapter getCameraPreferenceAdapter()
	{
		// Thirteen rows in all: six pickers, the folder, three helper toggles and three
		// camera-manager toggles.
		List<ListItem> items = new ArrayList<>();
		int plain = R.layout.common_listview_item_layout;
		int checkable = R.layout.common_listview_checkable_item_layout;
		items.add(new SelectableListItem(R.string.title_flash_modes, plain, new FlashModeAction(this)));
		items.add(new SelectableListItem(R.string.title_focus_modes, plain, new FocusModeAction(this)));
		items.add(new SelectableListItem(R.string.title_white_balance, plain, new WhiteBalanceModeAction(this)));
		items.add(new SelectableListItem(R.string.title_scene_modes, plain, new SceneModeAction(this)));
		items.add(new SelectableListItem(R.string.title_color_effects, plain, new ColorEffectModeAction(this)));
		items.add(new SelectableListItem(R.string.title_antibanding, plain, new AntibandingModeAction(this)));
		items.add(new SelectableListItem(R.string.title_storage, plain, new ShowDirectorySelectorAction(this)));
		// The helper view is laid out before the list, so it has registered by now.
		items.add(new SelectableListItem(R.string.button_description_grid, checkable,
				new ToggleHelperOptionAction(this), helperView.getGridEnabled()));
		items.add(new SelectableListItem(R.string.button_description_leveler, checkable,
				new ToggleHelperFlagAction(this), helperView.getLevelerEnabled()));
		items.add(new SelectableListItem(R.string.title_touch_focus, checkable,
				new ToggleHelperSwitchAction(this), helperView.getTouchFocusEnabled()));
		// Read once, so each checkbox shows its flag as it stood when the list was built.
		CameraManager2 settings = mediaService.getCameraParams();
		items.add(new SelectableListItem(R.string.title_capture, checkable,
				new SettingsAction(new ToggleSettingsCaptureAction(this)), settings.isCaptureEnabled()));
		items.add(new SelectableListItem(R.string.title_preview, checkable, new ToggleSettingsPreviewAction(this),
				settings.isPreviewEnabled()));
		items.add(new SelectableListItem(R.string.title_show, checkable,
				new SettingsAction(new ToggleSettingsShowAction(this)), settings.isShowEnabled()));
		return new CameraListAdapter(getContext(), items);
	}

	/**
	 * Runs a settings toggle, then shows the shutter and the preview as the camera manager's
	 * capture and show flags now say.
	 */
	class SettingsAction implements Action
	{
		final Action toggle;

		SettingsAction(Action toggle)
		{
			this.toggle = toggle;
		}

		@Override
		public void execute()
		{
			toggle.execute();
			CameraManager2 settings = mediaService.getCameraParams();
			findViewById(R.id.rCameraSwitchLayout).setVisibility(settings.isCaptureEnabled() ? VISIBLE : INVISIBLE);
			// Relies on the preview being child 0 of the camera view, as that view's constructor
			// adds it.
			Camera4AndroidPreview preview = (Camera4AndroidPreview) camera4Android.getChildAt(0);
			if (settings.isShowEnabled())
				preview.show(true, false);
			else
				preview.hide(true, false);
		}
	}

	@Override
	public void onOptionSelected(View v, SelectorType selectorType)
	{
		// Only the quality and timer pickers differ between photo and video; every other selector
		// opens the same picker in both modes.
		boolean video = mediaService.getServiceMode() == ServiceMode.SERVICE_MODE_VIDEO;
		switch (selectorType)
		{
			case SELECT_QUALITY:
				if (video) switcherView.showVideoQualitySelect(); else switcherView.showPictureSizeSelect();
				break;
			case SELECT_TIMER:
				if (video) switcherView.showTimerShotVideoPreference(); else switcherView.showTimerShotPhotoPreference();
				break;
			case SELECT_ANTIBANDING:
				switcherView.showAntibandingSelect();
				break;
			case SELECT_COLOR_EFFECTS:
				switcherView.showColorEffectSelect();
				break;
			case SELECT_SCENE_MODES:
				switcherView.showSceneModeSelect();
				break;
			case SELECT_WHITE_BALANCE:
				switcherView.showWhiteBalanceSelect();
				break;
			case SELECT_FOCUS_MODES:
				switcherView.showFocusModeSelect();
				break;
			case SELECT_FLASH_MODES:
				switcherView.showFlashModeSelect();
				break;
		}
	}

	public void addListener(ModeListener listener)
	{
		modeListeners.add(listener);
	}

	public void removeListener(ModeListener listener)
	{
		modeListeners.remove(listener);
	}

	public CaptureMode getTimerShotMode()
	{
		return timerShotMode;
	}

	public int getTimerShotValueFor(CaptureMode mode)
	{
		// Indexed by ordinal; a mode never given seconds reads 0.
		return timerShotValues[mode.ordinal()];
	}

	/**
	 * A new mode stops a running countdown; the listeners hear the mode with its seconds.
	 */
	public void setTimerShotMode(CaptureMode mode)
	{
		timerShotMode = mode;
		// Any running countdown is stopped first, so a count started under the old mode never
		// finishes under the new one.
		findTimerShotProgress().stop();
		for (ModeListener listener : modeListeners)
			listener.onModeChangedAt(mode, timerShotValues[mode.ordinal()]);
	}

	public void setTimerShotValue(CaptureMode mode, int seconds)
	{
		timerShotValues[mode.ordinal()] = seconds;
		// Re-announcing the current mode passes the new seconds on at once: setting TIMER to 3
		// while TIMER is active stops the ring and tells listeners (TIMER, 3); for any other mode
		// the value is only stored.
		if (mode == timerShotMode)
			setTimerShotMode(mode);
	}

	public boolean isVideoMaxDurationEnabled()
	{
		return videoMaxDurationEnabled;
	}

	/**
	 * The recorder keeps the limit flag and the limit in seconds under its own setters.
	 */
	public void setEnabledVideoMaxDuration(boolean enabled)
	{
		videoMaxDurationEnabled = enabled;
		// The local flag is written first; the call then reaches the recorder through the video
		// service and its device.
		mediaService.getVideoService().getDevice().setDurationLimited(enabled);
	}

	public int getVideoRecordingMaxDurationTime()
	{
		return videoMaxDurationTime;
	}

	public void setVideoRecordingMaxDurationTime(int seconds)
	{
		videoMaxDurationTime = seconds;
		mediaService.getVideoService().getDevice().setMaxDuration(seconds);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mediaService.onKeyDown(keyCode, event);
	}

	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		// Long presses are left unconsumed.
		return false;
	}

	@Override
	public String onPathChanged(String path)
	{
		// The path passes through unchanged.
		return path;
	}

	/**
	 * Makes the chosen folder the output folder; a folder that cannot be used is refused with the
	 * reason shown.
	 */
	@Override
	public String onPathSelected(String path)
	{
		mediaService.getStorageManager().setDirectory(StorageType.PUBLIC, path, new ResultCallback() {
			@Override
			public void onResult(boolean storing, String description) {
				if (!storing)
					Toast.makeText(getContext(), description, Toast.LENGTH_LONG).show();
			}
		});
		// Returns whatever folder the storage manager holds after the attempt, so a refused path
		// yields the previous folder.
		return mediaService.getStorageManager().getPublicDirectory();
	}

	/**
	 * The shutter: in photo mode with a timer shot chosen the countdown starts (or stops), else
	 * the media service takes the shot.
	 */
	@Override
	public void onShutterClicked()
	{
		// Video mode, or no timer mode, shoots at once; the ring is used only for photos.
		TimerShotProgress progress = findTimerShotProgress();
		// The ring already holds the chosen seconds: it hears them with each mode change.
		if (timerShotMode != CaptureMode.OFF && mediaService.getServiceMode() == ServiceMode.SERVICE_MODE_PHOTO)
		{
			// A press during the countdown cancels it; otherwise it starts a new count.
			if (progress.isRunning())
				progress.stop();
			else
				progress.start();
		}
		else
			mediaService.onShutterPressed();
	}

	/**
	 * The countdown ended (on its worker thread): the photo is taken on the main thread, and an
	 * interval shot counts down again.
	 */
	@Override
	public void onCompleted()
	{
		UiUtils.post(new Runnable() {
			@Override
			public void run() {
				mediaService.onShutterPressed();
				// Only INTERVAL restarts the ring; TIMER ends after one shot, and a mode change in
				// the meantime stops the ring through setTimerShotMode.
				if (timerShotMode == CaptureMode.INTERVAL)
					findTimerShotProgress().start();
			}
		});
	}

	/**
	 * A long press on the shutter focuses the camera, showing the result on the helper view.
	 */
	@Override
	public void requestAutoFocus(CameraTarget target)
	{
		// The target is ignored; autoFocus gets null and the helper view, whose frame colour then
		// follows the focus result.
		mediaService.getCameraParams().autoFocus(null, helperView);
	}

	protected TimerShotProgress findTimerShotProgress()
	{
		// Looked up on each call, not cached; the cast assumes the view with this id implements
		// TimerShotProgress.
		return (TimerShotProgress) findViewById(R.id.rTimerShotProgress);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// ViewHelper's cached parent is cleared once the overlay has left the window.
		ViewHelper.clearCachedParent();
		Logger.logInfo();
	}
}
