package com.valraren.common.ui;

import com.valraren.common.log.Logger;
import com.valraren.common.log.UiUtils;

/**
 * Worker loop that advances progress by one every tickDelayMillis. One lap of 100 ticks lowers
 * secondsLeft by one, so with 10 ms about one second per lap.
 */
public class CountdownRunner
	implements Runnable {

	final CircleProgressController controller;

	// Volatile so the worker sees a stop at once. A loop also ends once thread no longer names
	// it, so a start right after a stop never revives the old loop.
	protected volatile Thread thread;

	protected volatile boolean stopped;

	public CountdownRunner(CircleProgressController controller) {

		this.controller = controller;
		stopped = false;
	}

	public void setStopped(boolean stopped) {

		this.stopped = stopped;
	}

	public void start() {

		try {
			// Starts only when no thread exists and startTime is positive. secondsLeft resets on
			// every start, but progress does not.
			if ((thread == null) && controller.view.startTime > 0) {
				controller.view.secondsLeft = controller.view.startTime;
				controller.view.updateText(String.valueOf(controller.view.secondsLeft), false);
				thread = new Thread(this);
				setStopped(false);
				thread.start();
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public void stop() {

		try {
			if (thread != null) {
				setStopped(true);
				// Clearing the reference lets a later start create a new thread; the old loop
				// exits at its next stopped check.
				thread = null;
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	@Override
	public void run() {

		try {
			// Each full lap of 100 ticks counts the displayed number down by one
			while (true) {
				if (stopped || thread != Thread.currentThread()) {
					break;
				}
				controller.view.tickProgress = controller.view.progress + 1;
				// For example, progress 99 gives tickProgress 100, and progress wraps to 0.
				controller.view.progress = (controller.view.progress + 1) % 100;
				if (controller.view.tickProgress == 100) {
					--controller.view.secondsLeft;
					// At zero the runner stops and listeners are notified from this thread. The
					// text is still set to the final value.
					if (controller.view.secondsLeft <= 0) {
						controller.running = false;
						stop();
						controller.view.notifyCompleted();
					}
					controller.view.updateText(String.valueOf(controller.view.secondsLeft), false);
				}
				// The redraw is handed to UiUtils.post instead of calling invalidate from this
				// worker thread.
				UiUtils.post(new CountdownTickRunnable(this));

				Thread.sleep(controller.view.tickDelayMillis);
			}
			return;
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

}
