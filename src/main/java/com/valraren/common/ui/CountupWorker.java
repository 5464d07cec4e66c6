package com.valraren.common.ui;

import com.valraren.common.log.Logger;
import com.valraren.common.log.UiUtils;

public class CountupWorker extends IntervalTask {
	public CountupWorker(TimerTextView host, int interval) {
		super(host,interval);
	}
	
	@Override
	public void run() {	
		 try {
			 // The host steps forward, then its label is posted, then the loop sleeps. A false
			 // from stepForward is ignored, so only stop ends the loop.
			 while ( !isStopRequested() ) {
				 try {
					 host.stepForward();
					 UiUtils.post(new CountupUpdater(this));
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
