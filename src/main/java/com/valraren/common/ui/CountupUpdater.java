/*
 * Posted by CountupWorker after each step, this copies the host's current label into its displayed
 * text.
 */
package com.valraren.common.ui;

class CountupUpdater implements Runnable {	
	final CountupWorker worker;
	CountupUpdater(CountupWorker w) {
		worker = w;
	}
	
	@Override
	public void run() {	
		worker.host.setText(worker.host.label);	
	}
}
