/*
 * Holds StateListener objects in insertion order and calls onClose or onOpen on each, logging any
 * exception instead of throwing it.
 */
package com.valraren.common.camera.recorder;

import com.valraren.common.camera.StateListener;
import com.valraren.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ListenerList 
{
	/**
	 * Null until the first addListener, so a dispatch before that does nothing; a listener added
	 * twice is called twice.
	 */
	protected List listeners;
	
	public void addListener(StateListener listener)
	{
		try
		{
			if(listeners == null)
			{
				listeners = new ArrayList();
				if(listeners == null) return;
			}
			
			listeners.add(listener);
		}
		catch(Exception e)
		{
			Logger.logError(false, e.getMessage());
		}
	}
	
	public void dispatch(boolean isClose)
	{
		try
		{
			if(listeners == null) return;
			
			// An exception from one listener skips every listener after it.
			if(isClose == true)
			{
				for(Object obj : listeners)
				{
					((StateListener)obj).onClose();
				}
			}
			else
			{
				for(Object obj : listeners)
				{
					((StateListener)obj).onOpen();
				}
			}			
		}
		catch(Exception e)
		{
			Logger.logError(false, e.getMessage());
		}	
	}
}
