/*
 * Builds the table of standard camcorder quality ids, keyed by id and tagged STANDARD. More ids
 * are added as the running SDK level rises, so the table's size depends on the device.
 */
package com.valraren.common.camera.recorder;

import android.media.CamcorderProfile;
import android.os.Build;
import android.util.SparseArray;

import com.valraren.common.log.SdkVersion;

class StandardProfiles extends SparseArray
{
	final ProfileMap profileMap;

	StandardProfiles(ProfileMap profileMap)
	{
		this.profileMap = profileMap;		

		// QUALITY_HIGH and QUALITY_LOW are added on every SDK level; below Honeycomb they are the
		// only two entries.
		put(CamcorderProfile.QUALITY_HIGH, new ProfileEntry(CamcorderProfile.QUALITY_HIGH, RecordingMode.STANDARD));			
		put(CamcorderProfile.QUALITY_LOW, new ProfileEntry(CamcorderProfile.QUALITY_LOW, RecordingMode.STANDARD));
		// The checks are nested: the resolution ids are added from Honeycomb, QVGA also needs Ice
		// Cream Sandwich MR1, and 2160P needs all three checks to pass. On a Lollipop device that
		// gives eight entries, and on a Honeycomb device that is older than Ice Cream Sandwich MR1
		// it gives seven.
		if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB))
		{
			put(CamcorderProfile.QUALITY_QCIF, new ProfileEntry(CamcorderProfile.QUALITY_QCIF, RecordingMode.STANDARD));
			put(CamcorderProfile.QUALITY_1080P, new ProfileEntry(CamcorderProfile.QUALITY_1080P, RecordingMode.STANDARD));			
			put(CamcorderProfile.QUALITY_CIF, new ProfileEntry(CamcorderProfile.QUALITY_CIF, RecordingMode.STANDARD));
			put(CamcorderProfile.QUALITY_720P, new ProfileEntry(CamcorderProfile.QUALITY_720P, RecordingMode.STANDARD));
			put(CamcorderProfile.QUALITY_480P, new ProfileEntry(CamcorderProfile.QUALITY_480P, RecordingMode.STANDARD));

			if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1))
			{
				put(CamcorderProfile.QUALITY_QVGA, new ProfileEntry(CamcorderProfile.QUALITY_QVGA, RecordingMode.STANDARD));

				if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP))	
					put(CamcorderProfile.QUALITY_2160P, new ProfileEntry(CamcorderProfile.QUALITY_2160P, RecordingMode.STANDARD));
			}
		}
	}
}
