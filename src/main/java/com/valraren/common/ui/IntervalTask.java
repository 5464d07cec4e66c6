package com.valraren.common.ui;

/**
 * Adds the sleep between loop iterations, in milliseconds.
 */
public abstract class IntervalTask extends StoppableWorker {
	protected final int intervalMillis;
	public IntervalTask(TimerTextView host, int interval) {
		super(host);
		intervalMillis = interval;
	}
}
