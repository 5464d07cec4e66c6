/*
 * Square button that asks the camera to switch cameras and draws a photo or video switch icon to
 * match the current service mode. On attach it reaches the media service through the enclosing
 * user interface and registers for recording and mode changes. It keeps that service as the target
 * of switchCamera calls. A mode change redraws the icon, and locking disables and hides the
 * button.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4Android;
import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.interfaces.IconDrawer;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.LockControl;
import com.valraren.common.camera.ModeSwitcher;
import com.valraren.common.camera.RecordingState;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;

public class SwitchCameraButton
extends BaseImageButton
implements View.OnClickListener, ModeSwitcher, LockControl {

	/**
	 * The media service, typed as RecordingState; a click without it does nothing.
	 */
	protected RecordingState switchListener;
	/**
	 * Null until the first switchMode, so onDraw falls back to the photo icon.
	 */
	protected ServiceMode serviceMode;

	public SwitchCameraButton(Context context) {
		super(context);
	}

	public SwitchCameraButton(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchCameraButton(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SwitchCameraButton(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void updateDrawableStates(int[] states) {

	}

	@Override
	public boolean switchMode(ServiceMode mode) {

		serviceMode = mode;

		// Redraws so that onDraw picks the icon for the new mode.
		invalidate();

		return true;
	}

	public boolean setSwitchListener(RecordingState callback) {
		switchListener = callback;
		return true;
	}

	@Override
	public boolean setLocked(boolean locked) {

		// Locking disables and hides the button. INVISIBLE keeps its layout space.
		if (locked) {

			this.setEnabled(false);
			this.setVisibility(View.INVISIBLE);
		} else {

			this.setEnabled(true);
			this.setVisibility(View.VISIBLE);
		}

		return false;
	}

	@Override
	public int getNumberOfAdditionalState() {
		return 0;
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
						// The same service that sends mode and recording events becomes the switch
						// target.
						setSwitchListener(mediaService);
					}

				}

			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	public void onClick(View v) {

		if (switchListener != null) {

			switchListener.switchCamera();

		}

	}

	@Override
	protected void onDraw(Canvas canvas) {

		try {

			if (serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {

				IconDrawer.drawVideoCameraSwitchIcon(getContext(), canvas, getMeasuredWidth(), getMeasuredHeight());
			} else {

				IconDrawer.drawPhotoCameraSwitchIcon(getContext(), canvas, getMeasuredWidth(), getMeasuredHeight());
			}

		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflation makes the view its own click listener, which routes taps to onClick.
		setOnClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int imageSize = Math.min(widthSize, heightSize);

		super.onMeasure(imageSize, imageSize);

		// The square size is set after the base measure, so it replaces whatever the base
		// recorded; for example, 200 by 150 ends as 150 by 150.
		setMeasuredDimension(imageSize, imageSize);
	}

}
