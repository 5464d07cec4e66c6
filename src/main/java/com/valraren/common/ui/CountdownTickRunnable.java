/*
 * Posted through UiUtils on each countdown tick; its only work is invalidating the view.
 */
package com.valraren.common.ui;

class CountdownTickRunnable
	implements Runnable {

	final CountdownRunner runner;

	CountdownTickRunnable(CountdownRunner runner) {

		this.runner = runner;
	}

	@Override
	public void run() {

		runner.controller.view.invalidate();
	}

}
