/*
 * Maps CamcorderProfile quality constants to the string resource ids used as their display titles.
 * Entries are added in nested SDK-version checks, so the map grows with the platform level: below
 * HONEYCOMB it holds 2 entries, from HONEYCOMB 14, from ICE_CREAM_SANDWICH_MR1 16, and from
 * LOLLIPOP 24. VideoQualities builds one instance as a static field and reads it through
 * getQualityTitle.
 */
package com.valraren.common.quality;

import android.media.CamcorderProfile;
import android.os.Build;
import android.util.SparseIntArray;

import com.valraren.common.log.SdkVersion;

/**
 * Contains all possible video quality of different modes and their string resource ids.
 * A new video quality may be added here by first checking the existence of its 
 * corresponding {@link SdkVersion} definition in the capability of current platform our 
 * application runs on. 
 * 
 */
class QualityMap extends SparseIntArray {

	/**
	 * The title values come from VideoQualities, whose static int fields are declared above its
	 * map fields. That order lets them be set before this constructor reads them during class
	 * initialization.
	 */
	QualityMap()
	{
		this.put(CamcorderProfile.QUALITY_HIGH, VideoQualities.qualityHigh);
		this.put(CamcorderProfile.QUALITY_LOW, VideoQualities.qualityLow);
		// Each nested check only adds constants on top of the outer level. A new quality belongs
		// in the innermost block whose SDK level defines its CamcorderProfile constant.
		if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			this.put(CamcorderProfile.QUALITY_1080P, VideoQualities.quality1080p);
			this.put(CamcorderProfile.QUALITY_480P, VideoQualities.quality480p);
			this.put(CamcorderProfile.QUALITY_720P, VideoQualities.quality720p);
			this.put(CamcorderProfile.QUALITY_CIF, VideoQualities.qualityCif);
			this.put(CamcorderProfile.QUALITY_QCIF, VideoQualities.qualityQcif);
			this.put(CamcorderProfile.QUALITY_TIME_LAPSE_1080P, VideoQualities.timeLapse1080p);
			this.put(CamcorderProfile.QUALITY_TIME_LAPSE_480P, VideoQualities.timeLapse480p);
			this.put(CamcorderProfile.QUALITY_TIME_LAPSE_720P, VideoQualities.timeLapse720p);
			this.put(CamcorderProfile.QUALITY_TIME_LAPSE_CIF, VideoQualities.timeLapseCif);
			this.put(CamcorderProfile.QUALITY_TIME_LAPSE_HIGH, VideoQualities.timeLapseHigh);
			this.put(CamcorderProfile.QUALITY_TIME_LAPSE_LOW, VideoQualities.timeLapseLow);
			this.put(CamcorderProfile.QUALITY_TIME_LAPSE_QCIF, VideoQualities.timeLapseQcif);
			// Time-lapse QVGA and QVGA are gated together. The other time-lapse entries stay at
			// the HONEYCOMB level.
			if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
				this.put(CamcorderProfile.QUALITY_TIME_LAPSE_QVGA, VideoQualities.timeLapseQvga);
				this.put(CamcorderProfile.QUALITY_QVGA, VideoQualities.qualityQvga);
				// Every high-speed entry is added at this level, along with 2160p and time-lapse
				// 2160p. On older platforms, lookups of these keys fall back to title_not_fount.
				if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
					this.put(CamcorderProfile.QUALITY_TIME_LAPSE_2160P, VideoQualities.timeLapse2160p);
					this.put(CamcorderProfile.QUALITY_HIGH_SPEED_LOW, VideoQualities.highSpeedLow);
					this.put(CamcorderProfile.QUALITY_HIGH_SPEED_HIGH, VideoQualities.highSpeedHigh);
					this.put(CamcorderProfile.QUALITY_HIGH_SPEED_1080P, VideoQualities.highSpeed1080p);
					this.put(CamcorderProfile.QUALITY_HIGH_SPEED_2160P, VideoQualities.highSpeed2160p);
					this.put(CamcorderProfile.QUALITY_HIGH_SPEED_480P, VideoQualities.highSpeed480p);
					this.put(CamcorderProfile.QUALITY_HIGH_SPEED_720P, VideoQualities.highSpeed720p);
					this.put(CamcorderProfile.QUALITY_2160P, VideoQualities.quality2160p);
				}
			}
		}
	}
	
}
