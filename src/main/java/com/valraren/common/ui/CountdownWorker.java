package com.valraren.common.ui;

import com.valraren.common.log.Logger;
import com.valraren.common.log.UiUtils;

public class CountdownWorker extends IntervalTask {
	public CountdownWorker(TimerTextView host, int interval) {
		super(host,interval);
	}
	
	@Override
	public void run() {	
		 try {
			 // The host steps back, then its label is posted, then the loop sleeps. A false from
			 // stepBack is ignored, so only stop ends the loop.
			 while ( !isStopRequested() ) {
				 try {
					 host.stepBack();
					 UiUtils.post(new CountdownUpdater(this));
					 Thread.sleep(intervalMillis);					 
				 }
				 catch(InterruptedException e) {
					 // An interrupt is only logged and the loop continues.
					 Logger.logError(false, e.getMessage());
				 }
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	 }
}
