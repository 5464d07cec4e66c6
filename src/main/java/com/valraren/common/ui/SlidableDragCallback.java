package com.valraren.common.ui;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.valraren.common.log.Logger;

/**
 * Drag callback that moves the helper and target views of a
 * <code>CommonSlidableHelperView</code> together and keeps them within their bounds
 * for the current drag edge.
 */
class SlidableDragCallback
	extends ViewDragHelper.Callback {

	final CommonSlidableHelperView owner;

	SlidableDragCallback(CommonSlidableHelperView view) {

		this.owner = view;
	}

	/**
	 * The owner's width is the horizontal range ViewDragHelper uses for captured views.
	 */
	@Override
	public int getViewHorizontalDragRange(View child) {

		return this.owner.width;
	}

	/**
	 * The owner's height is the vertical range ViewDragHelper uses for captured views.
	 */
	@Override
	public int getViewVerticalDragRange(View child) {

		return this.owner.height;
	}

	/**
	 * For LEFT and RIGHT, left is kept between the view's visible and invisible last-left
	 * positions. For UP and DOWN it is pinned to the left padding.
	 */
	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		if (child == this.owner.getHelperView()) {
			switch (this.owner.dragEdge) {
				case LEFT: {
					// For LEFT, the helper's visible position is the lower bound and its invisible
					// position the upper; RIGHT swaps them.
					if (left <= this.owner.getHelperVisibleLastLeft()) {
						left = this.owner.getHelperVisibleLastLeft();
					}
					else if (left >= this.owner.getHelperInvisibleLastLeft()) {
						left = this.owner.getHelperInvisibleLastLeft();
					}
				}
				break;
				case RIGHT: {
					if (left <= this.owner.getHelperInvisibleLastLeft()) {
						left = this.owner.getHelperInvisibleLastLeft();
					}
					else if (left >= this.owner.getHelperVisibleLastLeft()) {
						left = this.owner.getHelperVisibleLastLeft();
					}

				}
				break;
				case UP:
					left = this.owner.getPaddingLeft();
					break;
				case DOWN:
					left = this.owner.getPaddingLeft();
					break;
				default:
					break;
			}
		}
		else if (child == this.owner.getTargetView()) {
			switch (this.owner.dragEdge) {
				case LEFT: {
					// For the target the roles are reversed: with LEFT, invisible is the lower
					// bound and visible the upper.
					if (left < this.owner.getTargetInvisibleLastLeft()) {
						left = this.owner.getTargetInvisibleLastLeft();
					}
					else if (left >= this.owner.getTargetVisibleLastLeft()) {
						left = this.owner.getTargetVisibleLastLeft();
					}
				}
				break;
				case RIGHT: {
					if (left < this.owner.getTargetVisibleLastLeft()) {
						left = this.owner.getTargetVisibleLastLeft();
					}
					else if (left >= this.owner.getTargetInvisibleLastLeft()) {
						left = this.owner.getTargetInvisibleLastLeft();
					}

				}
				break;
				case UP: {
					this.owner.getPaddingLeft();
					left = this.owner.getPaddingLeft();
				}
				break;
				case DOWN: {
					this.owner.getPaddingLeft();
					left = this.owner.getPaddingLeft();
				}
				break;
				default:
					break;
			}
		}
		return left;
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		// Vertical moves are allowed only for vertical drag edges
		if (child == this.owner.getHelperView()) {
			switch (this.owner.dragEdge) {
				case UP: {
					if (top <= this.owner.getHelperVisibleLastTop()) {
						top = this.owner.getHelperVisibleLastTop();
					}
					else if (top >= this.owner.getHelperInvisibleLastTop()) {
						top = this.owner.getHelperInvisibleLastTop();
					}
				}
				break;
				case DOWN: {
					// For DOWN the helper's visible top is the upper bound and its invisible top
					// the lower; UP swaps them.
					if (top >= this.owner.getHelperVisibleLastTop()) {
						top = this.owner.getHelperVisibleLastTop();
					}
					else if (top <= this.owner.getHelperInvisibleLastTop()) {
						top = this.owner.getHelperInvisibleLastTop();
					}
				}
				break;
				case LEFT:
					// Don't allow changing vertical position of child
					int child1top = this.owner.getPaddingTop();
					top = child1top;
					break;
				case RIGHT:
					// Don't allow changing vertical position of child
					int child2top = this.owner.getPaddingTop();
					top = child2top;
					break;
				default:
					break;
			}
		}
		else if (child == this.owner.getTargetView()) {
			switch (this.owner.dragEdge) {
				case UP: {
					// For both UP and DOWN the target's top stays between the top padding and that
					// padding plus viewHeight. For example, padding 8 and height 300 give 8..308.
					if (top <= this.owner.getPaddingTop()) {
						top = this.owner.getPaddingTop();
					}
					else if (top >= (this.owner.getPaddingTop() + this.owner.height)) {
						top = this.owner.getPaddingTop() + this.owner.height;
					}
				}
				break;
				case DOWN: {
					if (top <= this.owner.getPaddingTop()) {
						top = this.owner.getPaddingTop();
					}
					else if (top >= (this.owner.getPaddingTop() + this.owner.height)) {
						top = this.owner.getPaddingTop() + this.owner.height;
					}
				}
				break;
				case LEFT:
					// Don't allow changing vertical position of child
					int child1top = this.owner.getPaddingTop();
					top = child1top;
					break;
				case RIGHT:
					// Don't allow changing vertical position of child
					int child2top = this.owner.getPaddingTop();
					top = child2top;
					break;
				default:
					break;
			}
		}

		return top;
	}

	/**
	 * Only the target and helper views can be captured; other children never move by dragging.
	 */
	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		boolean canTryCapture = false;
		if (child == this.owner.getTargetView()) {
			{
				Logger.logInfo(false, "tryCaptureTargetView");
			}
		}
		if (child == this.owner.getHelperView()) {
			{
				Logger.logInfo(false, "tryCaptureHelperView");
			}
		}
		if ((child == this.owner.getTargetView()) || (child == this.owner.getHelperView())) {
			canTryCapture = true;
		}
		return canTryCapture;
	}


	/**
	 * Hands the release velocity of a captured target or helper view to the owner.
	 *
	 * @param capturedChild
	 * [in] The child view that was released
	 * @param xvel
	 * [in] The captured child view's horizontal velocity
	 * @param yvel
	 * [in] The captured child view's vertical velocity
	 */
	@Override
	public void onViewReleased(View capturedChild, float xvel, float yvel) {
		// Releases of other children are ignored.
		if ((capturedChild == this.owner.getTargetView()) || (capturedChild == this.owner.getHelperView())) {
			this.owner.settleByVelocity(xvel, yvel);
			Logger.logInfo();
		}
	}

	@Override
	public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
		// Moving one view moves the other by the same offset
		if (child == this.owner.getHelperView()) {
			// The partner view moves by the same dx and dy without clamping of its own, so the two
			// keep their spacing.
			this.owner.getTargetView().offsetLeftAndRight(dx);
			this.owner.getTargetView().offsetTopAndBottom(dy);
			this.owner.getTargetView().invalidate();
		}
		else if (child == this.owner.getTargetView()) {
			this.owner.getHelperView().offsetLeftAndRight(dx);
			this.owner.getHelperView().offsetTopAndBottom(dy);
			this.owner.getHelperView().invalidate();
		}
	}
}
