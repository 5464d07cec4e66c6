/*
 * Hosts the camera screen. onCreate inflates the camera layout and registers the activity as a
 * listener on the Camera4Android view, whose bindMediaService call stores the media service. Key
 * presses go to the user interface view first and fall back to default handling, and volume key
 * releases are consumed. On destroy it releases the camera, waits two seconds, then stops the
 * background service; most other lifecycle callbacks only log.
 */
package com.valraren.camera4android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valraren.common.camera.CameraController;
import com.valraren.common.log.Logger;

/**
 * Main application activity, the base of working with camera.
 */
public class MainActivity extends Activity implements MediaServiceListener
{
	/**
	 * Set by bindMediaService from the camera view's media service; null until that call.
	 */
	protected CameraController mediaService;
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		Logger.logInfo();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		LayoutInflater li = LayoutInflater.from(getApplicationContext());
		View content = li.inflate(R.layout.camera4android, null);
		setContentView(content);
		((Camera4Android)content.findViewById(R.id.rCamera4Android)).addListener(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returning true lets the menu display, though nothing is added to it.
		return true;
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		Logger.logInfo();
	}
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		Logger.logInfo();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		Logger.logInfo();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		Logger.logInfo();
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		Logger.logInfo();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		Intent intent = new Intent(getApplicationContext(), Camera4AndroidService.class);
		// The camera view is looked up before the service stops; if it is missing, the service is
		// stopped without a release or wait.
		Camera4Android camera4android = (Camera4Android)findViewById(R.id.rCamera4Android);
		if (camera4android!=null)
		{
			camera4android.releaseCamera();
			try { Thread.sleep(2000); } catch (Exception e) {} //wait to allow asynch release
		}		
		stopService(intent);
		Logger.logInfo();
	};
	
	@Override
	public void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		Logger.logInfo();
	}
	
	@Override
	public void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		Logger.logInfo();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		Logger.logInfo();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		Camera4AndroidUserInterface userInterface = (Camera4AndroidUserInterface)findViewById(R.id.rCamera4AndroidUserInterface);
		// The user interface view gets the key first; default handling runs only when that view is
		// absent or returns false.
		if (userInterface!=null && userInterface.onKeyDown(keyCode, event)==true)
			return true;	
		else
			return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) 
	{
		Camera4AndroidUserInterface userInterface = (Camera4AndroidUserInterface)findViewById(R.id.rCamera4AndroidUserInterface);
		if (userInterface!=null && userInterface.onKeyLongPress(keyCode, event)==true)
			return true;	
		else
			return super.onKeyLongPress(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// Volume up and down releases are always consumed; every other key release goes to default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || 
			keyCode== KeyEvent.KEYCODE_VOLUME_DOWN )
		{
			return true;
		}
		else
			return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean bindMediaService(Camera4Android camera)
	{
		this.mediaService = camera.getMediaService();
		// Keeps the camera view's media service and always reports false.
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		// The settings item is reported as handled without doing anything else.
		if (id == R.id.action_settings) return true;
		return super.onOptionsItemSelected(item);
	}
}
