/*
 * Toggle button for the camera shutter sound that keeps an on/off state, exposes it as an extra
 * drawable state and draws a matching icon. On attach it finds the camera's media service through
 * the enclosing user interface and registers for recording and mode changes. It also uses that
 * service as the FocusControl that actually switches the sound. A click asks that control to flip
 * the sound, and the local state changes only when the control reports success. In video mode the
 * button is disabled and drawn in the on state.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4Android;
import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.R;
import com.valraren.camera4android.interfaces.IconDrawer;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.FocusControl;
import com.valraren.common.camera.LockControl;
import com.valraren.common.camera.ModeSwitcher;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;

public class ShutterSoundButton
extends BaseImageButton
implements ModeSwitcher, LockControl {

	/**
	 * One attribute row per state: row 0 for on, row 1 for off. updateDrawableStates picks the row
	 * from shutterSoundState.
	 */
	protected static final int[][] stateDrawables = new int[][] {
		{R.attr.shutter_sound_state_on},
		{R.attr.shutter_sound_state_off}};
	/**
	 * Starts as on, from the initializer block and again in initButton. setShutterSoundState can
	 * change it from outside, including to null. With null, no extra state is merged and
	 * isShutterSoundOn reports false.
	 */
	protected ShutterSoundState shutterSoundState;
	/**
	 * Target of the setShutterSoundEnabled calls in onClick. It is null until onAttachedToWindow
	 * finds a media service, and until then clicks are only logged.
	 */
	protected FocusControl soundListener;
	/**
	 * Defaults to photo so that onDraw draws the live state before any mode change arrives.
	 */
	protected ServiceMode serviceMode;

	{
		this.shutterSoundState = ShutterSoundState.SHUTTER_SOUND_STATE_ON;
		this.serviceMode = ServiceMode.SERVICE_MODE_PHOTO;
	}

	public ShutterSoundButton(Context context) {
		super(context);
		initButton(context, null, 0, 0);
	}

	public ShutterSoundButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initButton(context, attrs, 0, 0);
	}

	public ShutterSoundButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initButton(context, attrs, defStyle, 0);
	}

	public ShutterSoundButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initButton(context, attrs, defStyle, defStyleRes);
	}

	@Override
	protected View initButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

		try {
			super.initButton(context, attrs, defStyle, defStyleRes);

			this.shutterSoundState = ShutterSoundState.SHUTTER_SOUND_STATE_ON;
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

		// Returns null rather than the base result; the constructors ignore the return value.
		return null;
	}

	@Override
	public void updateDrawableStates(int[] states) {

		if (shutterSoundState != null) {

			switch (shutterSoundState) {
			case SHUTTER_SOUND_STATE_ON:

				BaseImageButton.mergeDrawableStates(states,
						stateDrawables[0]);
				break;

			case SHUTTER_SOUND_STATE_OFF:

				BaseImageButton.mergeDrawableStates(states,
						stateDrawables[1]);
				break;

			default:
				break;
			}

		}
	}

	public boolean isShutterSoundOn() {

		boolean soundOn = false;

		try {
			if (shutterSoundState != null && shutterSoundState == ShutterSoundState.SHUTTER_SOUND_STATE_ON) {

				soundOn = true;
			}
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

		return soundOn;
	}

	@Override
	public boolean switchMode(ServiceMode mode) {

		this.serviceMode = mode;

		// Only photo and video change the enabled flag; any other mode keeps the previous flag.
		if (mode == ServiceMode.SERVICE_MODE_PHOTO) {

			this.setEnabled(true);
		} else if (mode == ServiceMode.SERVICE_MODE_VIDEO){

			this.setEnabled(false);
		}

		return false;

	}

	public boolean setSoundListener(FocusControl listener) {
		soundListener = listener;
		return true;
	}

	@Override
	public boolean setLocked(boolean locked) {

		// Locking only hides the button. Unlike switchMode, it leaves the enabled flag unchanged.
		if (locked) {

			this.setVisibility(View.INVISIBLE);
		} else {

			this.setVisibility(View.VISIBLE);
		}

		return false;
	}

	@Override
	public int getNumberOfAdditionalState() {
		// Two, one for each row of stateDrawables.
		return this.stateDrawables.length;
	}

	@Override
	protected void onAttachedToWindow() {

		try {
			super.onAttachedToWindow();

			ViewParent uiParent = ViewHelper.findParentOfClass(getParent(),
					Camera4AndroidUserInterface.class);

			if (uiParent != null) {

				Camera4Android camera = ((Camera4AndroidUserInterface)uiParent).getCamera4Android();

				if (camera != null) {

					CameraController mediaService = camera.getMediaService();

					if (mediaService != null) {

						mediaService.addRecordingListener(this);
						mediaService.addModeChangeListener(this);
						// The media service serves both as the recording and mode listener target
						// and as the sound control. It must be found before any click can toggle
						// the sound.
						setSoundListener(mediaService);
					}

				}

			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	public void onClick(View v) {

		try {
			if (soundListener == null) {

				Logger.logError(false, "mSetShutterSound is null.");
			} else {

				// Example: with the state on, the control is asked for false. If it returns true,
				// the state becomes off and the drawable state refreshes. If it returns false, the
				// state and icon stay on.
				if (isShutterSoundOn()) {

					if (soundListener.setShutterSoundEnabled(false)) {

						this.shutterSoundState = ShutterSoundState.SHUTTER_SOUND_STATE_OFF;
						refreshDrawableState();
					}
				} else {

					if (soundListener.setShutterSoundEnabled(true)) {

						this.shutterSoundState = ShutterSoundState.SHUTTER_SOUND_STATE_ON;
						refreshDrawableState();
					}

				}

			}
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {

		try {

			if (serviceMode == ServiceMode.SERVICE_MODE_PHOTO) {

				IconDrawer.drawShutterSoundIcon(getContext(), canvas,
						getMeasuredWidth(), getMeasuredHeight(), shutterSoundState);
			}
			else if (serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {

				// Video mode always draws the on icon whatever the stored state is. A null or any
				// other mode draws nothing.
				IconDrawer.drawShutterSoundIcon(getContext(), canvas,
						getMeasuredWidth(), getMeasuredHeight(), ShutterSoundState.SHUTTER_SOUND_STATE_ON);
			}
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int imageSize = Math.min(widthSize, heightSize);
		setMeasuredDimension(imageSize, imageSize);
		super.onMeasure(imageSize, imageSize);
	}

	/**
	 * Used for state pushed from outside. Unlike onClick it calls no control, and it also
	 * invalidates so that onDraw repaints the icon.
	 */
	public void setShutterSoundState(ShutterSoundState newState) {

		try {

			shutterSoundState = newState;
			refreshDrawableState();
			invalidate();
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

}
