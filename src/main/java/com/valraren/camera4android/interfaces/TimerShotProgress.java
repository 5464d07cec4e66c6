/*
 * A circular progress view shown only while a timed-photo mode other than off is active and the
 * camera is in photo mode. On attach it registers with the enclosing Camera4AndroidUserInterface
 * in both directions and with the media service for mode changes. On detach unregisterListeners
 * removes all three. Mode updates set its visibility and, through onModeChangedAt, a start time.
 * switchMode hides it for video and restores it for photo only when a timed mode is remembered.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.CaptureMode;
import com.valraren.camera4android.ModeListener;
import com.valraren.common.camera.ModeSwitcher;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.CommonCircleProgressView;

public class TimerShotProgress extends CommonCircleProgressView implements ModeListener, ModeSwitcher {

	/**
	 * The last mode received. switchMode reads it to decide whether to show the view again when
	 * switching back to photo.
	 */
	protected CaptureMode timerShotMode = CaptureMode.OFF;
	
	public TimerShotProgress(Context context) {
		super(context);
		initView(context, null, 0, 0);
	}

	public TimerShotProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0, 0);
	}

	public TimerShotProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle, 0);
	}

	public TimerShotProgress(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initView(context, attrs, defStyle, defStyleRes);
	}

	@Override
	protected View initView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super.initView(context, attrs, defStyle, defStyleRes);
		return null;
	}

	/**
	 * This undoes the three registrations made in onAttachedToWindow. If no enclosing interface is
	 * found, none are removed.
	 */
	public void unregisterListeners() {
		
		ViewParent viewParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
		
		if (viewParent != null) {
	
			Camera4AndroidUserInterface ui = (Camera4AndroidUserInterface)viewParent;
			
			removeListener(ui);
			ui.removeListener(this);			
			ui.getCamera4Android().getMediaService().removeModeChangeListener(this);
		}
		
	}


	@Override
	public void onModeChanged(CaptureMode mode) {
	
		// INVISIBLE keeps the view's layout space, so showing or hiding it does not move its
		// neighbours.
		if (mode == CaptureMode.OFF) {
			setVisibility(View.INVISIBLE);
		} else {
			setVisibility(View.VISIBLE);
		}
		
		timerShotMode = mode;
	}
	
	@Override
	public void onModeChangedAt(CaptureMode mode, int seconds) {
		
		// The mode is applied first, and then the start time. For example, INTERVAL with 10 shows
		// the view and calls setStartTime(10).
		onModeChanged(mode);
			
		setStartTime(seconds);
	}

	@Override
	public void onModeChangedFrom(ServiceMode fromMode,
			CaptureMode captureMode, int value) {
		
	}

	/**
	 * Modes other than video and photo leave visibility unchanged. The return value is always
	 * false.
	 */
	@Override
	public boolean switchMode(ServiceMode mode) {

		if (mode == ServiceMode.SERVICE_MODE_VIDEO) {
			
			setVisibility(View.INVISIBLE);
		
		} else if (mode == ServiceMode.SERVICE_MODE_PHOTO) {
			
			// Switching to photo while the timed mode is off leaves the view as it is; it only
			// shows again when a timed mode is remembered.
			if (timerShotMode != CaptureMode.OFF) {
				setVisibility(View.VISIBLE);
			}
			
		}
		
		return false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		try {
			
			ViewParent viewParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
			
			if (viewParent != null) {
				
				Camera4AndroidUserInterface ui = (Camera4AndroidUserInterface)viewParent;
				
				addListener(ui);
				ui.addListener(this);			
				ui.getCamera4Android().getMediaService().addModeChangeListener(this);
				
			}
			
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		try {
			
			unregisterListeners();
			
		}  catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}
	
	

}
