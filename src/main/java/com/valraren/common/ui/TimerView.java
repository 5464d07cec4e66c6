package com.valraren.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valraren.common.log.Logger;
import com.valraren.common.log.UiUtils;

/**
 * stepForward moves the time forward one second and stepBack moves it back one. Each returns false
 * and changes nothing at its limit.
 */
public class TimerView extends TimerTextView {
	protected int hours;
	protected int minutes;
	protected int seconds;
	
	protected float textSize = 12.0f;  //by default, the value is 12.0f;
	
	public TimerView(Context context) {
		super(context);		
		init(context, null, 0, 0);
	}
	
	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0, 0);
	}

	public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr, 0);
	}

	public TimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	protected View init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		setTime(0,0,0);
		
		return super.init(context, attrs, defStyle, defStyleRes);
	}
	
	public String format(int hours, int minutes, int seconds) {
		try {
			StringBuilder formatter = new StringBuilder();
			// Clearing the sign bit turns -1 into 2147483647 instead of printing a minus sign.
			// Values of 100 or more print in full.
			int formattedHours   = hours   & 0x7fffffff;
			int formattedMinutes = minutes & 0x7fffffff;
			int formattedSeconds = seconds & 0x7fffffff;
			if(formattedHours < 10)
				formatter.append("0").append(String.valueOf(formattedHours));	
			else
				formatter.append(String.valueOf(formattedHours));	
			formatter.append(":");
			
			if(formattedMinutes < 10)
				formatter.append("0").append(String.valueOf(formattedMinutes));	
			else
				formatter.append(String.valueOf(formattedMinutes));	
			formatter.append(":");
			
			if(formattedSeconds < 10)
				formatter.append("0").append(String.valueOf(formattedSeconds));	
			else
				formatter.append(String.valueOf(formattedSeconds));	
			// The count updaters display label, so format writes it as a side effect.
			label = formatter.toString();
			
			return label;
		}
		catch(Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return null;
	}	
	
	@Override
	public synchronized boolean stepForward() {
		// 00:59:59 becomes 01:00:00. Returns false only at 59:59 with hours equal to
		// Integer.MAX_VALUE.
		if(seconds == 59) {
			if(minutes == 59) {
				if(hours == Integer.MAX_VALUE)
					return false;	 
				hours = (hours + 1) % Integer.MAX_VALUE;
			}
			minutes = (minutes + 1) % 60;
		}
		seconds = (seconds + 1) % 60;
		setTime(hours,minutes,seconds);
		return true;
	}
	
	/**
	 * Called from worker threads through stepForward and stepBack; the time is read and written under
	 * the view's lock. The text itself changes only in the posted TimerViewUpdater.
	 */
	public synchronized void setTime(int hours, int minutes, int seconds) {
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
		this.setInterval(hours);
		this.setVariant(minutes);
		this.setStyle(seconds);	
		UiUtils.post(new TimerViewUpdater(this));
	}	
	
	@Override
	public synchronized boolean stepBack() {
		// 01:00:00 becomes 00:59:59, borrowing as needed. Returns false at 00:00:00.
		if(seconds == 0) {
			if(minutes == 0) {
				if(hours == 0)
					return false;
				hours--;
				minutes = 59;
			}
			else
				minutes--;
			seconds = 59;
		}
		else
			seconds--;
		this.setTime(hours, minutes, seconds);
		return true;
	}
	
	@Override
	public void start() {
		startCountup(1000);
	}
	
	public synchronized String formatTime() {
		return format(hours & 0x7fffffff, minutes & 0x7fffffff, seconds & 0x7fffffff);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//First let the parent class measure the view
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);				       
		String temp = "00:00:00";
		// Fits the widest fixed layout into 80% of the box, e.g. 200x50 gives 160x40. Each pass
		// then shows the current time.
		textSize = TextSizeCalculator.fitTextSize(getContext(),  temp, this.getMeasuredWidth()*0.80f, this.getMeasuredHeight()*0.80f);
		this.setTextSize(textSize);
		
		//show the current time
		setText(formatTime());
	}
}//TimerView
