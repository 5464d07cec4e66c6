/*
 * A SurfaceHolder.Callback whose methods all do nothing; VideoRecorder installs it in place of the
 * camera controller's callback while recording.
 */
package com.valraren.common.camera.recorder;

import android.view.SurfaceHolder;

class NoOpSurfaceCallback implements android.view.SurfaceHolder.Callback 
{
	@Override 
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height){}

	@Override 
	public void surfaceCreated(SurfaceHolder surfaceholder) {}

	@Override 
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {}
}
