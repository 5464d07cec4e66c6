/*
 * Draws a square circular countdown: a full background ring, a clockwise arc from twelve o'clock
 * whose sweep follows progress, and a centered number. A click toggles a CircleProgressController,
 * whose CountdownRunner thread writes progress and secondsLeft straight into this view's fields,
 * updates the text without invalidating, and posts redraws separately. onMeasure fills arcBounds,
 * inset and the fitted text size that drawing depends on. Completion listeners sit in a
 * copy-on-write list, so they may change while the worker thread notifies them.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valraren.common.log.Logger;
import com.valraren.resources.ColorIds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommonCircleProgressView extends View
	implements View.OnClickListener {

	protected double density;

	protected float inset;

	protected RectF arcBounds;

	protected float textSize;

	protected int widthSpec;

	protected int heightSpec;

	/**
	 * Created in initView; if that throws it stays null, and start, stop and isRunning then do
	 * nothing or report false.
	 */
	protected CircleProgressController controller;

	protected float viewWidth;

	protected float viewHeight;

	protected int textLength;

	/**
	 * progress runs 0 to 99 and wraps to 0 after each lap; tickProgress is the value before
	 * wrapping, so it reaches 100 once per lap.
	 */
	protected int progress;
	protected int tickProgress;
	protected String text;
	protected int secondsLeft;
	protected int startTime;
	/**
	 * Pixels, used for the ring stroke and to inset arcBounds by the same amount.
	 */
	protected int strokeWidth = 4;
	protected boolean dither;
	protected final int defaultTextSize = 12;
	protected final int defaultSpacing = 3;

	protected List listeners;
	/**
	 * With 100 ticks per lap, 10 ms gives each displayed second at least 1000 ms of sleeping.
	 */
	protected long tickDelayMillis;

	protected int primaryColor;
	protected int warningColor;
	protected int successColor;

	/**
	 * All four constructors set the same defaults before initView, so a changed default must be
	 * changed in each.
	 */
	public CommonCircleProgressView(Context context, AttributeSet attrs,
									int defStyle) {

		super(context, attrs, defStyle);
		viewWidth = 0;
		viewHeight = 0;
		textLength = 0;
		progress = 0;
		tickProgress = 0;
		secondsLeft = 0;
		startTime = 0;
		text = String.valueOf(startTime);
		arcBounds = new RectF();
		textSize = defaultTextSize;
		dither = true;
		tickDelayMillis = 10;
		primaryColor = Color.BLUE;
		warningColor = Color.RED;
		successColor = Color.GREEN;
		initView(context, attrs, defStyle, 0);
	}

	public CommonCircleProgressView(Context context) {

		super(context);
		viewWidth = 0;
		viewHeight = 0;
		textLength = 0;
		progress = 0;
		tickProgress = 0;
		secondsLeft = 0;
		startTime = 0;
		text = String.valueOf(startTime);
		arcBounds = new RectF();
		textSize = defaultTextSize;
		dither = true;
		tickDelayMillis = 10;
		primaryColor = Color.BLUE;
		warningColor = Color.RED;
		successColor = Color.GREEN;
		initView(context, null, 0, 0);
	}

	public CommonCircleProgressView(Context context, AttributeSet attrs) {

		super(context, attrs);
		viewWidth = 0;
		viewHeight = 0;
		textLength = 0;
		progress = 0;
		tickProgress = 0;
		secondsLeft = 0;
		startTime = 0;
		text = String.valueOf(startTime);
		arcBounds = new RectF();
		textSize = defaultTextSize;
		dither = true;
		tickDelayMillis = 10;
		primaryColor = Color.BLUE;
		warningColor = Color.RED;
		successColor = Color.GREEN;
		initView(context, attrs, 0, 0);
	}

	public CommonCircleProgressView(Context context, AttributeSet attrs,
									int defStyle, int defStyleRes) {

		super(context, attrs, defStyle, defStyleRes);
		viewWidth = 0;
		viewHeight = 0;
		textLength = 0;
		progress = 0;
		tickProgress = 0;
		secondsLeft = 0;
		startTime = 0;
		text = String.valueOf(startTime);
		arcBounds = new RectF();
		textSize = defaultTextSize;
		dither = true;
		tickDelayMillis = 10;
		primaryColor = Color.BLUE;
		warningColor = Color.RED;
		successColor = Color.GREEN;
		initView(context, attrs, defStyle, defStyleRes);
	}

	protected View initView(Context context, AttributeSet attrs, int defStyle,
							int defStyleRes) {

		try {
			this.density = getResources().getDisplayMetrics().density;
			controller = new CircleProgressController(this);
			setOnClickListener(this);
			text = String.valueOf(startTime);
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return null;
	}

	public void addListener(CountdownListener listener) {

		try {
			if (listeners == null) {
				// Duplicates are kept, so a listener added twice is notified twice.
				listeners = new CopyOnWriteArrayList();
				if (listeners == null) {
					Logger.logError(false, "Couldn't allocate memory.");
				}
			}
			listeners.add(listener);
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	/**
	 * Replaces the text and refits its size only when the length changes: 10 to 9 refits, 9 to 8
	 * does not. The fit uses viewWidth and viewHeight from the last onMeasure. The countdown
	 * thread passes false and relies on posted CountdownTickRunnables to redraw.
	 */
	public void updateText(String text, boolean invalidate) {

		try {
			this.text = text;
			float radius = (Math.min(getMeasuredWidth(), getMeasuredHeight())) / 2 - inset;
			if (textLength != text.length()) {
				int minw = getSuggestedMinimumWidth();
				int w = getDefaultSize(minw, widthSpec);
				int minh = getSuggestedMinimumHeight();
				int h = getDefaultSize(minh, heightSpec);
				int size = Math.min(w, h);
				float xcoord = size - inset;
				float ycoord = size - inset;
				textSize = TextSizeCalculator.fitTextSize(getContext(), this.text, viewWidth, viewHeight);
				textLength = text.length();
			}
			if (invalidate) {
				invalidate();
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public void notifyCompleted() {

		try {
			if (listeners != null) {
				// Runs on the caller's thread; the countdown calls this from its worker thread, so
				// listeners run there too.
				for (CountdownListener listener : (List<CountdownListener>) listeners) {
					listener.onCompleted();
				}
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public void removeListener(CountdownListener listener) {

		try {
			if (listeners != null) {
				listeners.remove(listener);
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public void start() {

		try {
			// Starting while running is ignored; the runner also refuses when startTime is not
			// above zero.
			if (controller != null && !isRunning()) {
				controller.start();
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public void stop() {

		try {
			if (controller != null) {
				if (isRunning()) {
					controller.stop();
				}
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public boolean isRunning() {

		return controller == null ? false : controller.isRunning();
	}

	/**
	 * Sweep in degrees equals progress times 3.6: progress 25 gives ticks 75 and 360 - 270 = 90, a
	 * quarter circle; progress 0 draws no arc.
	 */
	public float getDrawAngle() {

		int ticks = 100 - progress;
		return 360 - (float) (ticks / 100.0f) * 360;
	}


	@Override
	public void onClick(View button) {

		try {
			Logger.logInfo(false, getClass().getName());
			if (controller != null) {
				// Stopping clears the running flag and the worker loop exits at its next check.
				if (controller.isRunning()){
					controller.stop();
				}else{
					controller.start();
				}

			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	@Override
	public void onDraw(Canvas canvas) {

		try {
			Paint barPainter = new Paint();
			barPainter.setAntiAlias(true);
			barPainter.setStyle(Paint.Style.FILL);
			barPainter.setColor(Color.LTGRAY);
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			float cx = w / 2;
			float cy = h / 2;
			float radius = Math.min(cx, cy);
			// Background circle
			barPainter.setStyle(Paint.Style.STROKE);
			barPainter.setStrokeWidth(strokeWidth);
			barPainter.setDither(dither);
			barPainter.setColor(getContext().getResources().getColor(ColorIds.CircleProgressBackgroundColor));
			canvas.drawArc(arcBounds, 0, 360, false, barPainter);
			float angle = getDrawAngle();
			barPainter.setStrokeWidth(strokeWidth);
			barPainter.setColor(getContext().getResources().getColor(ColorIds.CircleProgressProgressColor));
			// -90 degrees is twelve o'clock and a positive sweep goes clockwise.
			canvas.drawArc(arcBounds, -90, angle, false, barPainter);
			// Centered text
			Rect r = new Rect();
			barPainter.setColor(getContext().getResources().getColor(ColorIds.CircleProgressTextColor));
			barPainter.setStyle(Paint.Style.FILL_AND_STROKE);
			barPainter.setTextAlign(Paint.Align.CENTER);
			barPainter.setTextSize(textSize);
			int len = text.length();
			barPainter.getTextBounds(text, 0, len, r);
			int th = r.bottom - r.top;
			// The baseline drops by half the text bounds height to center the text vertically:
			// bounds 20 px high at cy 100 put it at 110.
			canvas.drawText(text, cx, (th / 2) + cy, barPainter);
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	/**
	 * Forces a square of the smaller side: a 300 by 200 offer measures 200 by 200, arcBounds
	 * becomes (4,4,196,196) and inset 200 * 0.1 + 8 = 28.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		try {
			int minw = getSuggestedMinimumWidth();
			int w = getDefaultSize(minw, widthMeasureSpec);
			int minh = getSuggestedMinimumHeight();
			int h = getDefaultSize(minh, heightMeasureSpec);
			this.widthSpec = widthMeasureSpec;
			this.heightSpec = heightMeasureSpec;

			int size = Math.min(w, h);
			setMeasuredDimension(size, size);
			arcBounds.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
			this.inset = size * 0.1f + (strokeWidth * 2);
			viewWidth = getMeasuredWidth();
			viewHeight = getMeasuredHeight();
			textSize = TextSizeCalculator.fitTextSize(getContext(), text, viewWidth, viewHeight);
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
	}

	public void setProgress(int progress) {

		// Values outside 0 to 100 are dropped silently; 100 draws a full circle.
		if (progress < 0) {
			return;
		}
		if (progress > 100) {
			return;
		}
		try {
			this.progress = progress;
			invalidate();
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	/**
	 * Sets the text directly, so the text size is refitted only by the next onMeasure or an
	 * updateText with a different length. A start time of 0 or less leaves the countdown unable to
	 * start.
	 */
	public void setStartTime(int startTime) {

		this.startTime = startTime;
		text = String.valueOf(this.startTime);
		invalidate();
	}

	public void setText(String text) {

		updateText(text, true);
	}
}
