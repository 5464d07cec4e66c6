/*
 * Posted by CountdownWorker after each step, this copies the host's current label into its
 * displayed text.
 */
package com.valraren.common.ui;

class CountdownUpdater implements Runnable {	
	final CountdownWorker worker;
	CountdownUpdater(CountdownWorker w) {
		worker = w;
	}
	
	@Override
	public void run() {	
		worker.host.setText(worker.host.label);		
	}
}
