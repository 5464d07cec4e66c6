package com.valraren.camera4android;

import com.valraren.common.camera.ServiceMode;

/**
 * Notified of a new capture mode, optionally with its seconds and service mode.
 */
public interface ModeListener
{
	void onModeChanged(CaptureMode mode);
	void onModeChangedAt(CaptureMode mode, int seconds);
	void onModeChangedFrom(ServiceMode serviceMode, CaptureMode mode, int seconds);
}
