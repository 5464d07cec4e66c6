/*
 * Main capture button that ties the mode switch, the shutter action and auto-focus to the camera
 * service. onAttachedToWindow registers it with the enclosing CameraSwitchLayout to hear switch
 * changes. It also takes the user interface as the shutter and auto-focus target, and the media
 * service as mode controller and source of mode-change callbacks. Two states are kept apart.
 * takeMediaState follows the switch directly and drives the extra drawable state. serviceMode
 * changes only through switchMode and decides which icon onDraw paints.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4Android;
import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.R;
import com.valraren.camera4android.interfaces.CameraSwitchLayout;
import com.valraren.camera4android.interfaces.QualityChangeCallback;
import com.valraren.camera4android.interfaces.Refreshable;
import com.valraren.camera4android.interfaces.IconDrawer;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.CameraToken;
import com.valraren.common.camera.ModeControl;
import com.valraren.common.camera.ModeSwitcher;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.TriState;
import com.valraren.common.ui.TriStateListener;

/**
 * Shutter button with a photo/video state. A tri-state change selects the mode, a click tells
 * the shutter listener, and a long click asks the auto-focus listener to focus.
 */
public class TakeMediaButton
extends SwitchButton
implements ModeSwitcher, TriStateListener  {

	/**
	 * Row 0 is for image and row 1 for video; updateDrawableStates chooses between them.
	 */
	protected static final int[][] stateDrawables = new int[][]{
		{R.attr.take_media_mode_image},
		{R.attr.take_media_mode_video}};
	/**
	 * Set to image in initButton; onStateChanged and setTakeMediaState change it later.
	 */
	protected TakeMediaModeState takeMediaState;
	protected ServiceMode serviceMode;
	/**
	 * The media service; it is told the new mode whenever the switch changes.
	 */
	protected ModeControl modeListener;
	protected CameraToken mediaListener;
	/**
	 * The user interface; onClick calls its onShutterClicked.
	 */
	protected Refreshable shutterButtonListener;
	/**
	 * The user interface; a long click asks it to auto-focus.
	 */
	protected QualityChangeCallback autoFocusListener;
	protected boolean clickInProgress = false;

	public TakeMediaButton(Context context) {
		super(context);
		initButton(context, null, 0, 0);
	}

	public TakeMediaButton(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		initButton(context, attrs, 0, 0);
	}

	public TakeMediaButton(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initButton(context, attrs, defStyleAttr, 0);
	}

	public TakeMediaButton(Context context,
			AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initButton(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected View initButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

		try {
			takeMediaState = TakeMediaModeState.TAKE_MEDIA_MODE_STATE_IMAGE;
			this.serviceMode = ServiceMode.SERVICE_MODE_PHOTO;
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

		// Returns null; the constructors ignore the result.
		return null;
	}


	@Override
	public void onStateChanged(TriState state) {

		// Only ON selects video; OFF and any other value select photo. serviceMode is not set
		// here, so the icon changes only when the service calls switchMode back.
		if (state == TriState.ON) {

			this.takeMediaState = TakeMediaModeState.TAKE_MEDIA_MODE_STATE_VIDEO;
			if (modeListener != null) {
				modeListener.setServiceMode(ServiceMode.SERVICE_MODE_VIDEO);
			}
		} else {

			this.takeMediaState = TakeMediaModeState.TAKE_MEDIA_MODE_STATE_IMAGE;
			if (modeListener != null) {
				modeListener.setServiceMode(ServiceMode.SERVICE_MODE_PHOTO);
			}
		}

		// refreshDrawableState applies the new extra state, and invalidate repaints the view.
		refreshDrawableState();
		invalidate();

	}

	@Override
	public void updateDrawableStates(int[] states) {

		try {

			if (takeMediaState != null) {
				switch (takeMediaState) {
				case TAKE_MEDIA_MODE_STATE_IMAGE:

					mergeDrawableStates(states,
							stateDrawables[0]);
					break;

				case TAKE_MEDIA_MODE_STATE_VIDEO:

					mergeDrawableStates(states,
							stateDrawables[1]);
					break;

				default:
					break;
				}

			}

		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	public boolean switchMode(ServiceMode mode) {

		this.serviceMode = mode;

		return true;
	}

	public boolean setModeListener(ModeControl listener) {
		this.modeListener = listener;
		return true;
	}

	public boolean setMediaListener(CameraToken listener) {
		this.mediaListener = listener;
		return true;
	}

	@Override
	public int getNumberOfAdditionalState() {
		return stateDrawables.length;
	}

	public TakeMediaModeState getTakeMediaState() {
		return takeMediaState;
	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();

		// The switch layout and the user interface are looked up separately, so either may be
		// missing and the other registration still happens.
		ViewParent switchParent = ViewHelper.findParentOfClass(getParent(), CameraSwitchLayout.class);

		if (switchParent != null) {

			((CameraSwitchLayout) switchParent).addSwitchListener(this);
		}


		ViewParent uiParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);

		if (uiParent != null) {

			Camera4AndroidUserInterface userInterface = ((Camera4AndroidUserInterface)uiParent);

			setOnShutterButtonClickEventListener(userInterface);



			Camera4Android camera = userInterface.getCamera4Android();

			if (camera != null) {

				CameraController mediaService = camera.getMediaService();

				if (mediaService != null) {

					setMediaListener(mediaService);
					setModeListener(mediaService);
					mediaService.addModeChangeListener(this);
					// The auto-focus target is the user interface, yet it is set only when a media
					// service exists.
					setAutoFocusServer(userInterface);
				}

			}

		}

	}

	@Override
	public void onClick(View v) {

		// The flag ignores a click that arrives while the shutter listener is still running on the
		// same thread.
		// synchronized is reentrant, so the lock alone would not block that click. finally clears
		// the flag even when the listener throws.
		synchronized (this) {

			if (!clickInProgress) {
				try {
					clickInProgress = true;
					if (shutterButtonListener != null) {
						shutterButtonListener.onShutterClicked();
					}
				} catch (Exception e) {

					Logger.logError(false, e.getMessage());
				} finally {
					clickInProgress = false;
				}
			}

		}

	}

	@Override
	protected void onDraw(Canvas canvas) {

		try {

			if (serviceMode != null) {

				if (serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {

					IconDrawer.drawVideoCameraIcon(getContext(), canvas, getMeasuredWidth(), getMeasuredHeight());
				} else if (serviceMode == ServiceMode.SERVICE_MODE_PHOTO) {

					// The photo icon gets 90% of the height; for example, a view 100 px tall draws
					// it in 90 px. A null mode draws nothing.
					IconDrawer.drawPhotoCameraIcon(getContext(), canvas, getMeasuredWidth(), getMeasuredHeight() * 0.9f);
				}

			}

		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOnClickListener(this);
		// The view is its own long-click listener. A long click that reaches the auto-focus listener
		// is consumed, so no click follows it; otherwise onLongClick returns what the base returns.
		setOnLongClickListener(this);
	}

	@Override
	public boolean onLongClick(View v) {

		if (autoFocusListener != null) {
			// Each request gets a new TakeMediaButtonListener that wraps this button.
			autoFocusListener.requestAutoFocus(new TakeMediaButtonListener(this));
			return true;
		}

		return super.onLongClick(v);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Takes the full offered sizes without making them square, unlike the other buttons.
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	public void setAutoFocusServer(QualityChangeCallback server) {
		this.autoFocusListener = server;
	}

	public void setOnShutterButtonClickEventListener(Refreshable listener) {
		this.shutterButtonListener = listener;
	}

	public void setTakeMediaState(TakeMediaModeState mediaState) {

		try {

			// Refreshes the drawable state only. serviceMode, and with it the icon, stays
			// unchanged.
			this.takeMediaState = mediaState;
			refreshDrawableState();
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

}
