/*
 * SeekBar shown vertically. onMeasure and onSizeChanged give the base class swapped dimensions so
 * it lays out a horizontal bar along the view's height. onDraw rotates the canvas a quarter turn,
 * and onTouchEvent maps the touch's Y position to progress. seekEdge picks the rotation direction
 * and which end is zero.
 */
package com.valraren.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import com.valraren.common.log.Logger;
import com.valraren.resources.StyleableIds;

public class VerticalSeekBar extends SeekBar {
    /**
     * Set to DOWN by every constructor; init replaces it only when attributes are supplied.
     */
    protected SeekEdge seekEdge;

    public VerticalSeekBar(Context context) {
        super(context);

        // Class members
        this.seekEdge = SeekEdge.DOWN;
        this.init(context, null, 0, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Class members
        this.seekEdge = SeekEdge.DOWN;
        this.init(context, attrs, 0, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Class members
        this.seekEdge = SeekEdge.DOWN;
        this.init(context, attrs, defStyle, 0);
    }

    @TargetApi(21)
    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        // Class members
        this.seekEdge = SeekEdge.DOWN;
        this.init(context, attrs, defStyle, defStyleRes);
    }

    protected View init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        try {
            // Validate the parameters
            if (attrs != null) {
                // Initialize the properties
                TypedArray properties = context.obtainStyledAttributes(attrs, StyleableIds.CommonVerticalSeekbar);

                try {
                    // Update the appropriate properties
                    this.seekEdge = SeekEdge.values()[properties.getInt(StyleableIds.CommonVerticalSeekbar_SeekEdge, SeekEdge.UP.ordinal())];

                } catch (Exception e) {
                    // Log the exception
                    Logger.logError(false, e.getMessage());

                } finally {
                    // Recycle the properties
                    properties.recycle();
                }
            }

        } catch (Exception e) {
            // Log the exception
            Logger.logError(false, e.getMessage());
        }

        return null;
    }

    /**
     * Both edges make the same call, which reruns onSizeChanged with the current size; the
     * override swaps it before passing it on.
     */
    public void updateLayout() {
        if (this.seekEdge == SeekEdge.DOWN) {
            // Layout the seekbar vertically aligned from the bottom
            onSizeChanged(getWidth(), getHeight(), 0, 0);

        }  else if (this.seekEdge == SeekEdge.UP) {
            // Layout the seekbar vertically aligned from the top
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        // DOWN turns the canvas 90 degrees clockwise and shifts it by the width; UP turns it
        // counter-clockwise and shifts it by the height, before SeekBar draws.
        if (this.seekEdge == SeekEdge.DOWN) {
            // Layout the seekbar vertically aligned from the bottom
            c.rotate(90);
            c.translate(0, -getWidth());

        } else if (this.seekEdge == SeekEdge.UP) {
            // Layout the seekbar vertically aligned from the top
            c.rotate(-90);
            c.translate(-getHeight(), 0);
        }

        super.onDraw(c);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs go in swapped and the result comes out swapped: if SeekBar measures 300 wide by 40
        // tall, the view reports 40 wide by 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);

        int scw = getMeasuredHeight();
        int sch = getMeasuredWidth();
        setMeasuredDimension(scw, sch);

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped so that the base class sizes its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ishandled = false;

        // A disabled bar returns false. When enabled, every event counts as handled, including
        // ACTION_CANCEL, which changes nothing.
        if (!isEnabled()) {
            ishandled = false;

        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    if (seekEdge == SeekEdge.DOWN) {
                        // DOWN ends up at (int)(max * y / height), and UP at max minus that. With
                        // max 100, height 200 and y 50, DOWN gives 25 and UP gives 75. setProgress
                        // clamps touches that fall outside the bar.
                        int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                        setProgress(getMax() - progress);

                    }
                    else if (seekEdge == SeekEdge.UP) {
                        setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                    }

                    updateLayout();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    break;
            }

            ishandled = true;
        }

        return ishandled;
    }
}
