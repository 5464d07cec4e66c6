/*
 * Builds the table of time-lapse camcorder quality ids, keyed by id and tagged TIME_LAPSE. Below
 * Honeycomb the table stays empty, so findProfiles then returns an empty list rather than null.
 */
package com.valraren.common.camera.recorder;

import android.media.CamcorderProfile;
import android.os.Build;
import android.util.SparseArray;

import com.valraren.common.log.SdkVersion;

class TimeLapseProfiles extends SparseArray
{
	/**
	 * The map that owns this table, set once in the constructor.
	 */
	final ProfileMap profileMap;

	TimeLapseProfiles(ProfileMap profileMap) 
	{
		this.profileMap = profileMap;

		// Seven ids are added from Honeycomb on; 2160P and QVGA also need Lollipop, which gives
		// nine entries there. Every one of these ids lies in the range that
		// VideoRecorder.isValidProfileId accepts, from QUALITY_TIME_LAPSE_LOW to
		// QUALITY_TIME_LAPSE_2160P.
		if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB))
		{
			put(CamcorderProfile.QUALITY_TIME_LAPSE_1080P, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_1080P, RecordingMode.TIME_LAPSE));
			put(CamcorderProfile.QUALITY_TIME_LAPSE_480P, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_480P, RecordingMode.TIME_LAPSE));
			put(CamcorderProfile.QUALITY_TIME_LAPSE_720P, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_720P, RecordingMode.TIME_LAPSE));
			put(CamcorderProfile.QUALITY_TIME_LAPSE_QCIF, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_QCIF, RecordingMode.TIME_LAPSE));
			put(CamcorderProfile.QUALITY_TIME_LAPSE_LOW, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_LOW, RecordingMode.TIME_LAPSE));
			put(CamcorderProfile.QUALITY_TIME_LAPSE_HIGH, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_HIGH, RecordingMode.TIME_LAPSE));
			put(CamcorderProfile.QUALITY_TIME_LAPSE_CIF, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_CIF, RecordingMode.TIME_LAPSE));

			if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP))
			{
				put(CamcorderProfile.QUALITY_TIME_LAPSE_2160P, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_2160P, RecordingMode.TIME_LAPSE));
				put(CamcorderProfile.QUALITY_TIME_LAPSE_QVGA, new ProfileEntry(CamcorderProfile.QUALITY_TIME_LAPSE_QVGA, RecordingMode.TIME_LAPSE));
			}
		}
	}
}
