/*
 * Names the three profile tables, which ProfileMap keys by each constant's ordinal.
 */
package com.valraren.common.camera.recorder;

public enum RecordingMode
{
	STANDARD,
	TIME_LAPSE,
	HIGH_SPEED;
}
