/*
 * Posted by TimerView.setTime, this formats the view's current time and sets it as the text.
 */
package com.valraren.common.ui;

class TimerViewUpdater implements Runnable {
	final TimerView view;
	
	TimerViewUpdater(TimerView viewer) {
		view = viewer;
	}
	
	@Override
	public void run() {  
		view.setText(view.formatTime());
	}
}
