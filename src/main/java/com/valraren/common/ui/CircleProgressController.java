/*
 * Wraps a CountdownRunner for a CommonCircleProgressView and keeps the running flag the view
 * reads; the runner clears that flag itself when the count reaches zero.
 */
package com.valraren.common.ui;

import com.valraren.common.log.Logger;

public class CircleProgressController {

	final CommonCircleProgressView view;

	protected boolean running;

	protected CountdownRunner runner;


	public CircleProgressController(CommonCircleProgressView view) {

		this.view = view;
		running = false;
		runner = new CountdownRunner(this);
	}

	public void start() {

		try {
			if (runner != null) {
				// Set before the runner starts, so it reads true even when the runner declines to
				// start because the start time is not above zero.
				running = true;
				runner.start();
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public void stop() {

		try {
			if (runner != null) {
				running = false;
				runner.stop();
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public boolean isRunning() {

		return running;
	}
}
