/*
 * Drag callback for the SlideSwitch's ViewDragHelper. Only the front view can be captured. It
 * moves between the left padding and the left padding plus slideRange, with its top held at the
 * top padding. Each move is reported to onSlideChanged, and on release the switch settles open or
 * closed by the horizontal fling velocity.
 */
package com.valraren.common.ui;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.valraren.common.log.Logger;

class SlideDragCallback extends ViewDragHelper.Callback{
	final SlideSwitch slider; 
	
	SlideDragCallback(SlideSwitch sldr) {
		slider = sldr;
	}
	
	@Override
	public int getViewHorizontalDragRange(View child) {
		return slider.slideRange;
	}
	//Range the child can move
	@Override
	public int getViewVerticalDragRange(View child) {
		return slider.slideRange;
	}
	
	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		super.onViewReleased(releasedChild, xvel, yvel);   
		Logger.logInfo(false, "xvel = " + xvel + ", yvel = " + yvel);
		if (releasedChild == slider.getFrontView()) {
			// settle layout by velocity
			slider.settleByVelocity(xvel, yvel);
			Logger.logInfo(false, "releasedChild is FrontView.");
		} 
		else {
			Logger.logInfo(false, "releasedChild is not FrontView.");
		}
		slider.invalidate();
	}
	
	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return (child == slider.getFrontView());
	}
	
	@Override
	public void onViewPositionChanged(View changedView, int left,
			int top, int dx, int dy) {
		final View topView = slider.getFrontView();
		int newLeft = topView.getLeft();
		int newTop = topView.getTop();
		//current unused
		final View usedView = slider.getFrontView();
		slider.onSlideChanged(newLeft, newTop, dx, dy);
		slider.invalidate();
	}
	
	@Override
	public int clampViewPositionHorizontal(View child, int left,
			int dx) {
		 	// With left padding 10 and slideRange 120, a proposed left of 4 becomes 10 and a
		 	// proposed left of 150 becomes 130.
		 	final int leftBound = slider.getPaddingLeft();
	        final int rightBound = slider.getPaddingLeft() + slider.slideRange;
	        int newLeft = left;
	        if (newLeft < leftBound) {
	        	newLeft = leftBound;
	        } else if (newLeft > rightBound) {
	        	newLeft = rightBound;
	        }
	        return newLeft;
	}//ClampViewPositionHorizontal
	
	
	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {	
        // Returning the top padding for every proposal cancels all vertical movement.
        return slider.getPaddingTop();
	}
	
}
