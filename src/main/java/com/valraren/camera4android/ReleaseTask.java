/*
 * Releases the shared media service held in Camera4AndroidApplication's static state, marking
 * initializing during the release and leaving both flags false afterward.
 */
package com.valraren.camera4android;

class ReleaseTask implements Runnable 
{
	ReleaseTask()	
	{
		super();
	}
	
	@Override
	public void run()
	{
		Camera4AndroidApplication.initializing = true;
		if (Camera4AndroidApplication.mediaService!=null)
		{		
			//release the media service
			Camera4AndroidApplication.mediaService.release();
			Camera4AndroidApplication.mediaService = null;
		}
		Camera4AndroidApplication.initializing = false;
		Camera4AndroidApplication.initialized = false;
	}
}
