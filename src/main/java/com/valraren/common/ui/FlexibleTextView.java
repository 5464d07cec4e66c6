/*
 * TextView subclass that adds a few fields and wraps setText. Every constructor sets flags to 0
 * and defaultTextSize to 12, then calls init, which zeroes flags again and returns null. onMeasure
 * records the measured size after the normal measure pass, and the other overrides only delegate
 * to TextView.
 */
package com.valraren.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.valraren.common.log.Logger;

public class FlexibleTextView extends TextView {
    /**
     * Set to 12 by every constructor; nothing in this class reads it or applies it to the text.
     */
    protected float defaultTextSize;
    protected int flags;
    protected int measuredHeight;
    protected int measuredWidth;

    public FlexibleTextView(Context context) {
        super(context);

        // Initialize members
        this.flags = 0;
        this.defaultTextSize = 12.0f;

        // Initialize control
        this.init(context, null, 0, 0);
    }

    public FlexibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize members
        this.flags = 0;
        this.defaultTextSize = 12.0f;

        // Initialize control
        this.init(context, attrs, 0, 0);
    }

    public FlexibleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Initialize members
        this.flags = 0;
        this.defaultTextSize = 12.0f;

        // Initialize control
        this.init(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlexibleTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        // Initialize members
        this.flags = 0;
        this.defaultTextSize = 12.0f;

        // Initialize control
        this.init(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Returns null in every case, so the result carries no view; exceptions are logged so that
     * construction continues.
     */
    protected View init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        try {
            // Initialize members
            this.flags = 0;

        } catch (Exception e) {
            // Log the exception
            Logger.logError(false, e.getMessage());
        }

        return null;
    }

    /**
     * Passes text straight to setText, so the usual TextView text-change handling, including
     * onTextChanged, runs.
     */
    public void updateText(String text) {
        // Using the default setText method
        setText(text);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Read only after super.onMeasure, because the measured size is set during that call; the
        // cached values then match what the parent sees.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void onWindowFocusChanged(boolean changeHasFocus) {
        super.onWindowFocusChanged(changeHasFocus);
    }
}
