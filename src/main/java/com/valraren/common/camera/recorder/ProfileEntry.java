/*
 * Pairs a camcorder quality id with the recording mode whose table holds it.
 */
package com.valraren.common.camera.recorder;

public class ProfileEntry
{
	protected int id;	
	protected RecordingMode mode;

	public ProfileEntry(int id, RecordingMode mode)
	{
		this.id = id;
		this.mode = mode;
	}

	public RecordingMode getMode() { return this.mode; }
	public int getId() { return this.id; }
}
