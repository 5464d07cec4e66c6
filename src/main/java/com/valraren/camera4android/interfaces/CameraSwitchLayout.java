/*
 * Keeps a slide switch in step with the capture mode of its first child, a TakeMediaButton. After
 * each layout pass it reads that button's state and moves the switch to the closed side for image
 * or the open side for video. Nothing else is added to the parent switch.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valraren.camera4android.interfaces.buttons.TakeMediaButton;
import com.valraren.camera4android.interfaces.buttons.TakeMediaModeState;
import com.valraren.common.ui.SlideSwitch;

public class CameraSwitchLayout extends SlideSwitch {

	public CameraSwitchLayout(Context context) {
		super(context);
		init(context, null, 0, 0);
	}

	public CameraSwitchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0, 0);
	}

	public CameraSwitchLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle, 0);
	}

	public CameraSwitchLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context, attrs, defStyle, defStyleRes);		
	}
	
	/**
	 * This runs on every layout pass, so the switch position is reapplied from the button's state
	 * each time and cannot stay out of step for longer than one layout.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		
		super.onLayout(changed, left, top, right, bottom);
		
		// getChildAt returns null when there are no children, so an empty switch or a first child
		// of another type leaves the position untouched.
		View child = getChildAt(0);	
		
		if (child != null && child instanceof TakeMediaButton) {			
											
			TakeMediaModeState state = ((TakeMediaButton)child).getTakeMediaState();
			
			// Any state other than image or video matches neither branch and leaves the switch
			// where it is.
			if (state == TakeMediaModeState.TAKE_MEDIA_MODE_STATE_IMAGE) {
				closeWith(false, true);
			} else if (state == TakeMediaModeState.TAKE_MEDIA_MODE_STATE_VIDEO) {
				openWith(false, true);
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
