/*
 * Lays out three children along one drag edge and slides one of them, the target, between a
 * visible and a hidden position with a ViewDragHelper. onMeasure reads the parent's measured size
 * and hands it through applyParentSize to layoutViews, which enlarges this view along the drag
 * axis, sizes the children and sets their margins from computeLeftPosition and computeTopPosition.
 * Those two methods derive every position from padding, the stored width and height, paddingRatio
 * and dragEdge. showViewAnimated and hideViewAnimated start a slide and set the state field, and
 * computeScroll keeps the slide moving each frame. onTouchEvent feeds touches to dragHelper only
 * while the move fits the edge and the target's current position, and otherwise lets the parent
 * take the gesture.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;
import com.valraren.resources.StyleableIds;

/**
 * Child order is fixed: index 0 is the stable view, 1 the target and 2 the helper. Layout and
 * touch code find them only by index, so the children must be declared in that order.
 */
public class CommonSlidableHelperView extends RelativeLayout implements View.OnClickListener {
    /**
     * Created at the end of initAttrs; the slide methods, computeScroll and onTouchEvent all use
     * it.
     */
    protected ViewDragHelper dragHelper;
    /**
     * When false, onTouchEvent hands every event to the RelativeLayout default handling and no
     * drag happens.
     */
    protected boolean slidable = true;
    /**
     * Raw screen coordinates where the current gesture began; -1 means no gesture is in progress,
     * and ACTION_UP or ACTION_CANCEL set both back to -1.
     */
    protected float downX = -1;
    protected float downY = -1;
    /**
     * Fraction of the parent's width or height used for the target and helper size and for most
     * positions. When the view is inflated with attributes and PaddingRatio is absent, initAttrs
     * sets 1.0, not this 0.5.
     */
    protected float paddingRatio = .5F;
    /**
     * When the view is inflated with attributes, the default becomes RIGHT rather than LEFT.
     */
    protected DragEdge dragEdge = DragEdge.LEFT;
    protected VisibilityState lastState = VisibilityState.UNKNOWN;
    /**
     * Intended state, set by showViewAnimated and hideViewAnimated as soon as a slide starts, not
     * when it ends; getState instead measures the target's actual position.
     */
    protected VisibilityState state = VisibilityState.VISIBLE;
    /**
     * Built during field initialization, which runs before the constructor bodies call initAttrs,
     * so it is ready to pass to ViewDragHelper.create.
     */
    protected final ViewDragHelper.Callback dragCallback = new SlidableDragCallback(this);

    public CommonSlidableHelperView(Context context) {
        super(context);
        initAttrs(context, null, 0, 0);
    }

    public CommonSlidableHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public CommonSlidableHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    public CommonSlidableHelperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The parent's measured size, refreshed by onMeasure and layoutViews.
     */
    protected int parentHeight;
    protected int parentWidth;
    /**
     * The size passed to layoutViews, which is the parent's size when called from onMeasure. Every
     * position computation scales these, so they are 0 until the first layout.
     */
    protected int height;
    protected int width;

    /**
     * Returns a child's left margin in pixels for a role, a visibility state and an edge. Any
     * combination not handled falls back to getPaddingLeft(), including all UP and DOWN edges.
     * Example with width 1000 and paddingRatio 0.25: the visible target is at 250 for LEFT and 750
     * for RIGHT, and the hidden target is at 1000 for RIGHT.
     */
    public int computeLeftPosition(DragRole role, VisibilityState visibility, DragEdge edge) {
        int i = getPaddingLeft();
        if (role == DragRole.TARGET) {
            if (visibility == VisibilityState.VISIBLE) {
                if (edge == DragEdge.LEFT) {
                    i = (int) (this.width * this.paddingRatio);
                } else if (edge == DragEdge.RIGHT) {
                    i = (int) (this.width * (1 - this.paddingRatio));
                }
            } else if (visibility == VisibilityState.INVISIBLE) {
                switch (edge) {
                    case RIGHT:
                        i = this.width;
                        break;
                }
            }
        } else if (role == DragRole.HELPER) {
            if (visibility == VisibilityState.VISIBLE) {
                if (edge == DragEdge.LEFT) {
                    i = (int) (this.width * this.paddingRatio);
                } else if (edge == DragEdge.RIGHT) {
                    i = (int) (this.width * this.paddingRatio);
                }
            } else if (visibility == VisibilityState.INVISIBLE) {
                switch (edge) {
                    case LEFT:
                        // This is 2 minus paddingRatio widths: with width 1000 and ratio 0.5 the
                        // hidden helper sits at 1500.
                        i = (int) (this.width * (1 - this.paddingRatio + 1));
                        break;
                    case RIGHT:
                        // Example with width 1000: ratio 0.5 gives -500 + 500 = 0, and ratio 0.25
                        // gives -750 + 250 = -500.
                        i = (int) (-this.width * (1 - this.paddingRatio)) + (int) (this.width * this.paddingRatio);
                        break;
                }
            }
        } else if (role == DragRole.STABLE) {
            // The stable view is shifted only for LEFT, and the visibility argument is ignored for
            // it.
            switch (edge) {
                case LEFT:
                    i = (int) (this.width * this.paddingRatio);
                    break;
            }
        }
        return i;
    }

    protected View initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        try {
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CommonSlidableHelperView);
                int i = typedArray.getInt(StyleableIds.CommonSlidableHelperView_DragEdge, DragEdge.RIGHT.ordinal());
                // The stored int is taken as an ordinal, so the order of DragEdge and
                // VisibilityState must match the attribute values. An out-of-range value throws
                // into the catch and skips every later line of the try, including the creation of
                // dragHelper.
                this.dragEdge = DragEdge.values()[i];
                int j = typedArray.getInt(StyleableIds.CommonSlidableHelperView_State, VisibilityState.VISIBLE.ordinal());
                this.state = VisibilityState.values()[j];
                // A missing PaddingRatio gives 1.0, which makes the target and helper as wide or
                // as tall as the parent.
                this.paddingRatio = typedArray.getFloat(StyleableIds.CommonSlidableHelperView_PaddingRatio, 1.0F);
            }
            // Reached whether or not attributes were given.
            this.dragHelper = ViewDragHelper.create(this, this.dragCallback);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return null;
    }

    /**
     * onPositionChanged is empty in this class, so unless a subclass overrides it, a non-animated
     * show moves nothing; only the state change and the redraw take effect.
     */
    public void moveTargetToEdge() {
        onPositionChanged(getTargetView(), this.dragEdge);
    }

    // Opens or closes after a release, by the velocity along the drag edge; with no velocity the last state is restored.
    public void settleByVelocity(float velocityX, float velocityY) {
        // UP and DOWN edges decide by vertical speed. For UP a negative velocityY (moving up)
        // closes and a positive one opens; DOWN is the reverse. Example: DOWN with velocityY -300
        // opens.
        if (this.dragEdge != DragEdge.LEFT && this.dragEdge != DragEdge.RIGHT) {
            if (velocityY < 0.0F) {
                if (this.dragEdge == DragEdge.UP) {
                    close();
                } else {
                    open();
                }
            } else if (velocityY > 0.0F) {
                if (this.dragEdge == DragEdge.UP) {
                    open();
                } else {
                    close();
                }
            } else if (this.state == VisibilityState.VISIBLE) {
                open();
            } else if (this.state == VisibilityState.INVISIBLE) {
                close();
            }
        } else if (velocityX < 0.0F) {
            if (this.dragEdge == DragEdge.LEFT) {
                close();
            } else {
                open();
            }
        } else if (velocityX > 0.0F) {
            if (this.dragEdge == DragEdge.LEFT) {
                open();
            } else {
                close();
            }
        } else if (this.state == VisibilityState.VISIBLE) {
            open();
        } else if (this.state == VisibilityState.INVISIBLE) {
            close();
        }
    }

    public void onPositionChanged(View view, DragEdge edge) {
    }

    public boolean showView(boolean animate) {
        return showViewAnimated(animate, true);
    }

    /**
     * Sets state to VISIBLE before any slide finishes, and returns false on every path, whether or
     * not an exception was logged.
     */
    public boolean showViewAnimated(boolean animate, boolean reserved) {
        try {
            if (animate) {
                // smoothSlideViewTo only starts the move to the target's visible position;
                // computeScroll advances it frame by frame.
                this.dragHelper.smoothSlideViewTo(getTargetView(), getTargetVisibleLastLeft(), getTargetVisibleLastTop());
            } else {
                Logger.logInfo(false, "showView();");
                moveTargetToEdge();
            }
            this.state = VisibilityState.VISIBLE;
            // invalidate schedules a draw, and drawing calls computeScroll, which keeps the slide
            // going.
            invalidate();
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return false;
    }

    /**
     * Vertical counterpart of computeLeftPosition. LEFT and RIGHT edges and unhandled combinations
     * fall back to getPaddingTop(). Example with height 800 and paddingRatio 0.5: the visible
     * target is at 400 for UP and DOWN, and the hidden target is at 800 for DOWN.
     */
    public int computeTopPosition(DragRole role, VisibilityState visibility, DragEdge edge) {
        int i = getPaddingTop();
        if (role == DragRole.TARGET) {
            if (visibility == VisibilityState.VISIBLE) {
                if (edge == DragEdge.UP) {
                    i = (int) (this.height * this.paddingRatio);
                } else if (edge == DragEdge.DOWN) {
                    i = (int) (this.height * (1 - this.paddingRatio));
                }
            } else if (visibility == VisibilityState.INVISIBLE) {
                switch (edge) {
                    case DOWN:
                        i = this.height;
                        break;
                }
            }
        } else if (role == DragRole.HELPER) {
            if (visibility == VisibilityState.VISIBLE) {
                if (edge == DragEdge.UP) {
                    i = (int) (this.height * this.paddingRatio);
                } else if (edge == DragEdge.DOWN) {
                    i = (int) (this.height * (1 - this.paddingRatio));
                }
            } else if (visibility == VisibilityState.INVISIBLE) {
                switch (edge) {
                    case DOWN:
                        // This is the height minus (1 + ratio) heights: with height 800 and ratio
                        // 0.5 it gives 800 - 1200 = -400.
                        i = (int) (this.height - this.height * (this.paddingRatio + 1));
                        break;
                    case UP:
                        // This is twice the ratio in heights: 800 for height 800 and ratio 0.5.
                        i = (int) (this.height * 2 * this.paddingRatio);
                        break;
                }
            }
        } else if (role == DragRole.STABLE) {
            switch (edge) {
                case UP:
                    i = (int) (this.height * this.paddingRatio);
                    break;
            }
        }
        return i;
    }

    /**
     * onSlideEnd is empty in this class, so a non-animated hide only changes state and redraws.
     */
    public void moveTargetToHidden() {
        onSlideEnd(getTargetView(), this.dragEdge);
    }

    public void onSlideEnd(View view, DragEdge edge) {
    }

    // Sizes this view to hold the sliding children and places them for the current state.
    protected boolean layoutViews(int newWidth, int newHeight) {
        boolean result = false;
        try {
            // The view grows to (2 + paddingRatio) times the parent along the drag axis: with
            // ratio 0.5 and a parent width of 1000 it is 2500 wide.
            float scale = this.paddingRatio + 2.0F;
            // The cast and the later child lookups throw if the parent is missing or not a View,
            // or if a child is missing; the catch logs it and the method returns false.
            View parent = (View) getParent();
            this.parentWidth = parent.getMeasuredWidth();
            this.parentHeight = parent.getMeasuredHeight();
            if ((this.dragEdge != DragEdge.DOWN) && (this.dragEdge != DragEdge.UP)) {
                // For an edge other than the four, the target and helper get size 0, and width and
                // height keep their previous values.
                if ((this.dragEdge != DragEdge.LEFT) && (this.dragEdge != DragEdge.RIGHT)) {
                    newHeight = 0;
                    newWidth = 0;
                } else {
                    int i = (int) (newWidth * this.paddingRatio);
                    this.width = newWidth;
                    this.height = newHeight;
                    // super.onMeasure and setMeasuredDimension set the enlarged size directly,
                    // replacing the size measured in onMeasure before this call.
                    super.onMeasure((int) (this.width * scale), this.height);
                    setMeasuredDimension((int) (this.width * scale), this.height);
                    ViewHelper.setSize(this, (int) (scale * this.width), this.height);
                    if (this.dragEdge == DragEdge.LEFT) {
                        // For LEFT, the negative left margin moves this view left by the ratio
                        // times the width: -500 for width 1000 and ratio 0.5. RIGHT sets no margin
                        // here.
                        ViewHelper.setMargins(this, (int) (-newWidth * this.paddingRatio), 0);
                    }
                    // From here newWidth is the width of the target and helper, the ratio times
                    // the parent width: 500 in the example.
                    newWidth = i;
                }
            } else {
                int j = (int) (newHeight * this.paddingRatio);
                this.width = newWidth;
                this.height = newHeight;
                super.onMeasure(this.width, (int) (this.height * scale));
                setMeasuredDimension(this.width, (int) (this.height * scale));
                ViewHelper.setSize(this, this.width, (int) (scale * this.height));
                if (this.dragEdge == DragEdge.UP) {
                    // UP shifts the view up by the ratio times the height; DOWN resets its margins
                    // to zero.
                    ViewHelper.setMargins(this, 0, (int) (-newHeight * this.paddingRatio));
                } else if (this.dragEdge == DragEdge.DOWN) {
                    ViewHelper.setMargins(this, 0, 0);
                }
                newHeight = j;
            }
            // The target and helper share the reduced size; the stable view keeps the full parent
            // size.
            ViewHelper.setSize(getTargetView(), newWidth, newHeight);
            ViewHelper.setSize(getHelperView(), newWidth, newHeight);
            ViewHelper.setSize(getStableView(), this.width, this.height);
            // The helper and target take opposite places: when the target is at its visible
            // position the helper is at its hidden one, and the reverse. Example for LEFT, width
            // 1000, ratio 0.5 and VISIBLE: the helper margin is 1500 and the target margin is 500.
            if (this.state == VisibilityState.VISIBLE) {
                ViewHelper.setMargins(getHelperView(), getHelperInvisibleLastLeft(), getHelperInvisibleLastTop());
                ViewHelper.setMargins(getTargetView(), getTargetVisibleLastLeft(), getTargetVisibleLastTop());
            } else if (this.state == VisibilityState.INVISIBLE) {
                ViewHelper.setMargins(getHelperView(), getHelperVisibleLastLeft(), getHelperVisibleLastTop());
                ViewHelper.setMargins(getTargetView(), getTargetInvisibleLastLeft(), getTargetInvisibleLastTop());
            }
            // The stable view is placed at its visible position whatever the state.
            ViewHelper.setMargins(getStableView(), getStableVisibleLastLeft(), getStableVisibleLastTop());
            invalidate();
            result = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return result;
    }

    public boolean hideView(boolean animate) {
        return hideViewAnimated(animate, true);
    }

    /**
     * Mirror of showViewAnimated: it slides the target to its hidden position, sets state to
     * INVISIBLE at once and returns false on every path.
     */
    public boolean hideViewAnimated(boolean animate, boolean reserved) {
        try {
            if (animate) {
                this.dragHelper.smoothSlideViewTo(getTargetView(), getTargetInvisibleLastLeft(), getTargetInvisibleLastTop());
            } else {
                Logger.logInfo(false, "hideView();");
                moveTargetToHidden();
            }
            this.state = VisibilityState.INVISIBLE;
            invalidate();
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return false;
    }

    /**
     * Animated show; close is its animated counterpart.
     */
    public boolean open() {
        return showViewAnimated(true, true);
    }

    /**
     * Picks the action from the target's measured position (getState), not from the state field,
     * which the local variable hides. Mid-slide (MIDDLE) the view is shown. Every branch yields
     * false, since showView and hideView return false.
     */
    public boolean toggleByState(boolean animate) {
        VisibilityState state = getState();
        boolean res = false;
        if (state == VisibilityState.VISIBLE) {
            res = hideView(animate);
        } else if (state == VisibilityState.INVISIBLE) {
            res = showView(animate);
        } else {
            showView(animate);
        }
        return res;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) moves the sliding view one step and returns true while it is
        // still moving; postInvalidateOnAnimation then asks for the next frame, which calls this
        // method again.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void applyParentSize(int newWidth, int newHeight) {
        layoutViews(newWidth, newHeight);
    }

    public boolean close() {
        return hideViewAnimated(true, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public boolean toggle() {
        return toggleByState(true);
    }

    public boolean isSlidable() {
        return this.slidable;
    }

    public int getHelperInvisibleLastLeft() {
        return computeLeftPosition(DragRole.HELPER, VisibilityState.INVISIBLE, this.dragEdge);
    }

    public int getHelperInvisibleLastTop() {
        return computeTopPosition(DragRole.HELPER, VisibilityState.INVISIBLE, this.dragEdge);
    }

    protected View getHelperView() {
        return getChildAt(2);
    }

    public int getHelperVisibleLastLeft() {
        return computeLeftPosition(DragRole.HELPER, VisibilityState.VISIBLE, this.dragEdge);
    }

    public int getHelperVisibleLastTop() {
        return computeTopPosition(DragRole.HELPER, VisibilityState.VISIBLE, this.dragEdge);
    }

    public int getStableVisibleLastLeft() {
        return computeLeftPosition(DragRole.STABLE, VisibilityState.VISIBLE, this.dragEdge);
    }

    public int getStableVisibleLastTop() {
        return computeTopPosition(DragRole.STABLE, VisibilityState.VISIBLE, this.dragEdge);
    }

    protected View getStableView() {
        return getChildAt(0);
    }

    /**
     * Compares the target's current left or top with its visible and hidden positions, and gives
     * MIDDLE between them or for any other edge. Example for RIGHT, width 1000, ratio 0.25: a left
     * of 750 or less is VISIBLE, 1000 or more is INVISIBLE, and anything between is MIDDLE.
     */
    protected VisibilityState getState() {
        View targetView = getTargetView();
        int left = targetView.getLeft();
        int top = targetView.getTop();
        switch (this.dragEdge) {
            case UP:
                // For UP and LEFT the hidden position is only the padding, so a larger top or left
                // means visible; DOWN and RIGHT use the opposite comparisons.
                if (top >= getTargetVisibleLastTop()) {
                    return VisibilityState.VISIBLE;
                }
                if (top <= getTargetInvisibleLastTop()) {
                    return VisibilityState.INVISIBLE;
                }
                break;
            case LEFT:
                if (left >= getTargetVisibleLastLeft()) {
                    return VisibilityState.VISIBLE;
                }
                if (left <= getTargetInvisibleLastLeft()) {
                    return VisibilityState.INVISIBLE;
                }
                break;
            case DOWN:
                if (top <= getTargetVisibleLastTop()) {
                    return VisibilityState.VISIBLE;
                }
                if (top >= getTargetInvisibleLastTop()) {
                    return VisibilityState.INVISIBLE;
                }
                break;
            case RIGHT:
                if (left <= getTargetVisibleLastLeft()) {
                    return VisibilityState.VISIBLE;
                }
                if (left >= getTargetInvisibleLastLeft()) {
                    return VisibilityState.INVISIBLE;
                }
                break;
        }
        return VisibilityState.MIDDLE;
    }

    public int getTargetInvisibleLastLeft() {
        return computeLeftPosition(DragRole.TARGET, VisibilityState.INVISIBLE, this.dragEdge);
    }

    public int getTargetInvisibleLastTop() {
        return computeTopPosition(DragRole.TARGET, VisibilityState.INVISIBLE, this.dragEdge);
    }

    protected View getTargetView() {
        return getChildAt(1);
    }

    public int getTargetVisibleLastLeft() {
        return computeLeftPosition(DragRole.TARGET, VisibilityState.VISIBLE, this.dragEdge);
    }

    public int getTargetVisibleLastTop() {
        return computeTopPosition(DragRole.TARGET, VisibilityState.VISIBLE, this.dragEdge);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Any click delivered here toggles with animation.
     */
    @Override
    public void onClick(View view) {
        toggle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Drawing errors are logged instead of thrown.
            super.onDraw(canvas);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The size measured here is replaced by layoutViews, reached through applyParentSize,
            // which sets the enlarged strip size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            this.parentWidth = (parentWidth = ((View) getParent()).getMeasuredWidth());
            this.parentHeight = ((View) getParent()).getMeasuredHeight();
            applyParentSize(parentWidth, parentHeight);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Starts as true, so this view claims every event unless a move is handed to the parent or
        // an exception occurs.
        boolean res = true;
        try {
            if (!(isSlidable())) {
                res = super.onTouchEvent(event);
            } else {
                // State comes from the target's position, so mid-slide it is MIDDLE and no view
                // gets its pressed look cleared.
                VisibilityState state = getState();
                ViewParent p = getParent();
                // The child whose pressed look is cleared once a drag starts or the gesture ends:
                // the target when shown, the helper when hidden.
                View pressedView = null;
                if (state == VisibilityState.VISIBLE) {
                    pressedView = getTargetView();
                } else if (state == VisibilityState.INVISIBLE) {
                    pressedView = getHelperView();
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the raw start point and asks the parent not to intercept, so the
                        // following moves reach this view.
                        dragHelper.processTouchEvent(event);
                        this.downX = event.getRawX();
                        this.downY = event.getRawY();
                        if (p != null) {
                            p.requestDisallowInterceptTouchEvent(true);
                        }
                        return res;
                    case MotionEvent.ACTION_MOVE:
                        if ((this.downX == -1) || (this.downY == -1)) {
                            // No start point yet: treat this move as the start of the drag.
                            event.setAction(MotionEvent.ACTION_DOWN);
                            dragHelper.processTouchEvent(event);
                            if (p != null) {
                                p.requestDisallowInterceptTouchEvent(true);
                            }

                            this.downX = event.getRawX();
                            this.downY = event.getRawY();
                            return res;
                        }
                        float dx = event.getRawX() - this.downX;
                        float dy = event.getRawY() - this.downY;
                        // The angle of the move from horizontal, 0 to 90 degrees. With dx = 0 it is
                        // 90. With dx = dy = 0 it is NaN, which fails both comparisons below.
                        float angle = (float) Math.toDegrees(Math.atan(Math.abs(dy / dx)));
                        boolean dragAllowed;
                        boolean passToParent;
                        // A gesture goes to the parent when it runs across the slide axis or in
                        // the wrong direction. Vertical edges give it up below 60 degrees and
                        // horizontal ones above 30. Example for LEFT and VISIBLE with dx -40 and
                        // dy 10: the angle is about 14 degrees and the move is leftward, so this
                        // view drags; with dy 60 the angle is about 56 degrees and the parent gets
                        // the gesture.
                        switch (this.dragEdge) {
                            case UP:
                                dragAllowed = ((state == VisibilityState.VISIBLE) && (dy < 0)) || ((state == VisibilityState.INVISIBLE) && (dy > 0)) || (state == VisibilityState.MIDDLE);
                                passToParent = (angle < 60.0F) || !dragAllowed;
                                break;
                            case LEFT:
                                dragAllowed = ((state == VisibilityState.VISIBLE) && (dx < 0)) || ((state == VisibilityState.INVISIBLE) && (dx > 0)) || (state == VisibilityState.MIDDLE);
                                passToParent = (angle > 30.0F) || !dragAllowed;
                                break;
                            case DOWN:
                                dragAllowed = ((state == VisibilityState.VISIBLE) && (dy > 0)) || ((state == VisibilityState.INVISIBLE) && (dy < 0)) || (state == VisibilityState.MIDDLE);
                                passToParent = (angle < 60.0F) || !dragAllowed;
                                break;
                            case RIGHT:
                                dragAllowed = ((state == VisibilityState.VISIBLE) && (dx > 0)) || ((state == VisibilityState.INVISIBLE) && (dx < 0)) || (state == VisibilityState.MIDDLE);
                                passToParent = (angle > 30.0F) || !dragAllowed;
                                break;
                            // Edges other than the four never pass the gesture to the parent.
                            default:
                                passToParent = false;
                                break;
                        }
                        // Lets the parent intercept again. false is returned only when a parent
                        // exists; otherwise the result stays true.
                        if (passToParent) {
                            if (p != null) {
                                p.requestDisallowInterceptTouchEvent(false);
                                res = false;
                            }
                            return res;
                        }
                        // A drag has begun, so the pressed look is removed.
                        if (pressedView != null) {
                            pressedView.setPressed(false);
                        }
                        if (p != null) {
                            p.requestDisallowInterceptTouchEvent(true);
                            // The move reaches dragHelper only when there is a parent.
                            dragHelper.processTouchEvent(event);
                        }
                        return res;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Clearing the start point makes a later move without a down event start a
                        // new gesture.
                        downX = -1;
                        downY = -1;
                        if (pressedView != null) {
                            pressedView.setPressed(false);
                        }
                        break;
                    default:
                        break;
                }
                // UP, CANCEL and other actions reach dragHelper here, which lets it release the
                // dragged view; this also needs a parent.
                if (p != null) {
                    p.requestDisallowInterceptTouchEvent(true);
                    dragHelper.processTouchEvent(event);
                }
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
            // On any error the event falls back to RelativeLayout handling.
            res = super.onTouchEvent(event);
        }
        return res;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
