/*
 * Shows an elapsed-time counter that resets and starts counting up when setLocked(true) is called,
 * and hides and stops when it is called with false. On attach the timer registers itself as a
 * recording listener with the media service of the enclosing Camera4AndroidUserInterface. Counting
 * and display come from TimerView.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.common.camera.LockControl;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.TimerView;

public class CountRecordingTimer extends TimerView implements LockControl {

	public CountRecordingTimer(Context context) {
		super(context);
		init(context, null, 0, 0);
	}

	public CountRecordingTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0, 0);
	}

	public CountRecordingTimer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle, 0);
	}

	public CountRecordingTimer(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * Both branches return false. The true branch zeroes the inherited fields and label before
	 * startCountup, so each count begins at "00:00:00" and not where the last one stopped.
	 */
	@Override
	public boolean setLocked(boolean locked) {
		
		if (locked) {
					
			super.hours = 0;
			super.minutes = 0;
			super.seconds = 0;
			
			super.label = "00:00:00";
			
			setVisibility(View.VISIBLE);
			
			startCountup(defaultDuration);
			
		} else {
			
			setVisibility(View.INVISIBLE);
			
			// INVISIBLE keeps the view's layout space, so hiding the timer does not shift its
			// neighbours.
			cancelTask();
		}
				
		return false;
	}
	
	@Override
	protected void onAttachedToWindow() {
		
		try {
			
			super.onAttachedToWindow();
			
			// If no Camera4AndroidUserInterface encloses this view, no listener is registered and
			// setLocked is only reached by direct calls.
			ViewParent viewParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);

			if (viewParent != null) {					
				
				Camera4AndroidUserInterface userInterface = (Camera4AndroidUserInterface)viewParent;
				
				userInterface.getCamera4Android().getMediaService().addRecordingListener(this);
			}
			
		} catch (Exception e) {			
			Logger.logError(false, e.getMessage());
		}
	}
}
