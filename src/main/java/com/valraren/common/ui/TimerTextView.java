package com.valraren.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.valraren.common.log.Logger;

/**
 * Abstract text view with centred text that runs a StoppableWorker held in task.
 */
public abstract class TimerTextView extends TextView {
    protected String label;
    protected StoppableWorker task;
    /**
     * Duration in milliseconds that start() passes to startCountdown.
     */
    protected final int defaultDuration = 1000;
    protected int interval;
    protected int style;
    protected int variant;

    public TimerTextView(Context context) {
        super(context);

        // Init the control
        this.init(context, null, 0, 0);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Init the control
        this.init(context, attrs, 0, 0);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Init the control
        this.init(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimerTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        // Init the control
        this.init(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Always returns null. This runs after the superclass constructor has applied XML attributes,
     * so any gravity set there is replaced by CENTER.
     */
    protected View init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        try {
            // Initialize members
            setGravity(Gravity.CENTER);

        } catch (Exception e) {
            // Log the exception
            Logger.logError(false, e.getMessage());
        }

        return null;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Always false in this class.
     */
    public boolean stepForward() {
        return false;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public boolean stepBack() {
        return false;
    }

    /**
     * Runs a CountdownWorker for defaultDuration, which is 1000 ms.
     */
    public void start() {
        startCountdown(this.defaultDuration);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Call only after startCountdown or startCountup. Until then task is null and this throws.
     */
    public void cancelTask() {
        this.task.stop();
    }

    /**
     * Each call stops any earlier worker and replaces task with a new one.
     */
    public void startCountdown(int milliseconds) {
        try {
            if (this.task != null) {
                this.task.stop();
            }
            // Initialize worker instance and add subscriber
            this.task = new CountdownWorker(this, milliseconds);
            this.task.start();

        } catch (Exception e) {
            // Log exception
            Logger.logError(false, e.getMessage());
        }
    }

    /**
     * Like startCountdown, but runs a CountupWorker. It also stops and replaces task.
     */
    public void startCountup(int milliseconds) {
        try {
            if (this.task != null) {
                this.task.stop();
            }
            // Initialize worker instance and add subscriber
            this.task = new CountupWorker(this, milliseconds);
            this.task.start();

        } catch (Exception e) {
            // Log exception
            Logger.logError(false, e.getMessage());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasChanged) {
        super.onWindowFocusChanged(hasChanged);
    }
}
