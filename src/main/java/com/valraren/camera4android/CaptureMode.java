/*
 * Lists four capture modes: off, interval, timer and duration.
 */
package com.valraren.camera4android;

public enum CaptureMode
{
	OFF,
	INTERVAL,
	TIMER,
	DURATION
}
