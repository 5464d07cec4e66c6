package com.valraren.common.ui;

import com.valraren.common.log.Logger;

/**
* a stoppable work task for multi-thread using.
*/
public abstract class StoppableWorker implements Runnable {		
	final TimerTextView host;
	
	// Volatile so the worker sees a stop at once.
	protected volatile Thread thread;
	protected volatile boolean stopRequested;
	
	public StoppableWorker(TimerTextView usr) {
		host = usr;
		stopRequested = false;
	}
	
	/**
	 * Starts at most one thread; while a reference is held, another call does nothing.
	 */
	public void start() {
		try {
			if(thread==null) {
				setStopRequested(false);
				thread = new Thread(this);
				thread.start();
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}
	
	public void setStopRequested(boolean request) {
		 stopRequested = request;
	}

	/**
	 * What the worker loops check: true once stop was asked, or once a later start has taken over
	 * thread, so a start right after a stop never revives the old loop.
	 */
	protected boolean isStopRequested() {
		return stopRequested || thread != Thread.currentThread();
	}
	
	/**
	 * Neither interrupts nor joins the thread. The loop exits only after its current iteration and
	 * sleep end.
	 */
	public void stop() {
		try {
			if(thread!=null) {
				setStopRequested(true);		
				thread = null;
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}
}
