/*
 * Gesture listener that the SlideSwitch feeds each touch to while dragging is enabled; both
 * overrides defer to the defaults, so it changes no result.
 */
package com.valraren.common.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SlideSwitch slider;
	
	SlideGestureListener(SlideSwitch slide) {
		slider = slide;
	}
	
	@Override
    public void onLongPress (MotionEvent e) {
		super.onLongPress(e);
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);
	}

}
