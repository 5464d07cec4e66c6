/*
 * Maps each RecordingMode ordinal to that mode's profile table; there is no HIGH_SPEED table
 * before Lollipop, so that lookup returns null.
 */
package com.valraren.common.camera.recorder;

import android.os.Build;
import android.util.SparseArray;

import com.valraren.common.log.SdkVersion;

class ProfileMap extends SparseArray
{
	ProfileMap()
	{
		put(RecordingMode.TIME_LAPSE.ordinal(), new TimeLapseProfiles(this));
		if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP))
			put(RecordingMode.HIGH_SPEED.ordinal(), new HighSpeedProfiles(this));
		put(RecordingMode.STANDARD.ordinal(), new StandardProfiles(this));
	}
}
