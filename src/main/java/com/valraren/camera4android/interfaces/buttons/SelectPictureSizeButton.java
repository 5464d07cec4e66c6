/*
 * Square button that draws a picture-size icon and, when tapped, asks the enclosing camera user
 * interface to open its quality selector. On attach it walks up the view tree to the
 * Camera4AndroidUserInterface and keeps it as the selector listener. It also registers itself as a
 * recording listener on the camera's media service. Clicks do nothing until that lookup has
 * succeeded. Locking hides and disables the button, and a mode switch is only recorded.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4Android;
import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.SelectorType;
import com.valraren.camera4android.SelectorListener;
import com.valraren.camera4android.interfaces.IconDrawer;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.LockControl;
import com.valraren.common.camera.ModeSwitcher;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;

public class SelectPictureSizeButton
extends BaseImageButton
implements ModeSwitcher, LockControl {

	/**
	 * Mode last received through switchMode; null until the first call.
	 */
	protected ServiceMode serviceMode;
	/**
	 * Set in onAttachedToWindow from the enclosing user interface. It stays null if no such
	 * ancestor exists, and onClick then does nothing.
	 */
	protected SelectorListener userInterface;

	public SelectPictureSizeButton(Context context) {
		super(context);
		initButton(context, null, 0, 0);
	}

	public SelectPictureSizeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initButton(context, attrs, 0, 0);
	}

	public SelectPictureSizeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initButton(context, attrs, defStyle, 0);
	}

	public SelectPictureSizeButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initButton(context, attrs, defStyle, defStyleRes);
	}

	@Override
	protected View initButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		return super.initButton(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * Adds no extra drawable states, matching the zero returned by getNumberOfAdditionalState.
	 */
	@Override
	public void updateDrawableStates(int[] states) {

	}

	@Override
	public boolean switchMode(ServiceMode mode) {

		this.serviceMode = mode;

		return false;

	}

	@Override
	public boolean setLocked(boolean locked) {

		// Locking both disables and hides the button. INVISIBLE keeps its layout space, so
		// neighbouring views do not shift.
		if (locked) {

			setEnabled(false);
			setVisibility(View.INVISIBLE);
		} else {

			setEnabled(true);
			setVisibility(View.VISIBLE);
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

			// The search starts at the parent, so the nearest Camera4AndroidUserInterface ancestor
			// is used. Any exception along the chain is logged and leaves the listener unset.
			ViewParent uiParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);

			if (uiParent != null) {

				Camera4AndroidUserInterface ui = ((Camera4AndroidUserInterface)uiParent);
				this.userInterface = ui;
				Camera4Android camera = ui.getCamera4Android();

				if (camera != null) {

					CameraController mediaService = camera.getMediaService();

					if (mediaService != null) {

						mediaService.addRecordingListener(this);
					}

				}

			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (userInterface != null) {

			// Passes the clicked view together with SELECT_QUALITY, the selector type this button
			// opens.
			userInterface.onOptionSelected(v, SelectorType.SELECT_QUALITY);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {

		try {

			IconDrawer.drawPictureSizeIcon(getContext(), canvas, getMeasuredWidth(), getMeasuredHeight());
		} catch (Exception e) {

			Logger.logError(false, e.getMessage());
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// The smaller of the two offered sizes makes the button square; for example, 120 by 80
		// gives 80 by 80.
		int imageSize = Math.min(widthSize, heightSize);
		setMeasuredDimension(imageSize, imageSize);
		super.onMeasure(imageSize, imageSize);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

}
