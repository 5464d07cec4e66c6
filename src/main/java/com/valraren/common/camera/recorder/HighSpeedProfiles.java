/*
 * Builds the table of high-speed camcorder quality ids, each keyed by its own id and tagged
 * HIGH_SPEED. ProfileMap stores it under the HIGH_SPEED ordinal, and findProfiles filters it for
 * each camera.
 */
package com.valraren.common.camera.recorder;

import android.media.CamcorderProfile;
import android.util.SparseArray;

class HighSpeedProfiles extends SparseArray
{
	/**
	 * The map that owns this table, set once in the constructor.
	 */
	final ProfileMap profileMap;

	HighSpeedProfiles(ProfileMap profileMap)
	{
		this.profileMap = profileMap; 

		// No SDK check is made here because ProfileMap creates this table only on Lollipop and
		// above.
		put(CamcorderProfile.QUALITY_HIGH_SPEED_1080P, new ProfileEntry(CamcorderProfile.QUALITY_HIGH_SPEED_1080P, RecordingMode.HIGH_SPEED));
		put(CamcorderProfile.QUALITY_HIGH_SPEED_2160P, new ProfileEntry(CamcorderProfile.QUALITY_HIGH_SPEED_2160P, RecordingMode.HIGH_SPEED));			
		put(CamcorderProfile.QUALITY_HIGH_SPEED_480P, new ProfileEntry(CamcorderProfile.QUALITY_HIGH_SPEED_480P, RecordingMode.HIGH_SPEED));			
		put(CamcorderProfile.QUALITY_HIGH_SPEED_720P, new ProfileEntry(CamcorderProfile.QUALITY_HIGH_SPEED_720P, RecordingMode.HIGH_SPEED));
		put(CamcorderProfile.QUALITY_HIGH_SPEED_HIGH, new ProfileEntry(CamcorderProfile.QUALITY_HIGH_SPEED_HIGH, RecordingMode.HIGH_SPEED));			
		put(CamcorderProfile.QUALITY_HIGH_SPEED_LOW, new ProfileEntry(CamcorderProfile.QUALITY_HIGH_SPEED_LOW, RecordingMode.HIGH_SPEED));		
	}
}
