package com.valraren.common.ui;

/**
 * Adds the sleep between loop iterations, in milliseconds. host2 is the same object as host.
 */
public abstract class IntervalTask extends StoppableWorker {
	final TimerTextView host2;
	protected final int intervalMillis;
	public IntervalTask(TimerTextView host, int interval) {
		super(host);
		host2 = host;
		intervalMillis = interval;
	}
}
