/*
 * Holds the string resource ids for every video quality title, plus two lookup maps that turn a
 * recording mode or a CamcorderProfile quality into a title id. The maps are built once during
 * class initialization, after the int fields above them have been set. Both getters return
 * title_not_fount for any key that has no entry. They never throw on an unknown value.
 */
package com.valraren.common.quality;

import android.util.SparseIntArray;

import com.valraren.resources.StringIds;

/**
 * This class consists of the string resource ids of possible qualities and relevant
 * conversion maps.
 * 
 */
public class VideoQualities extends QualityBase {
	// - Video Quality - 
	public static final int quality1080p = StringIds.title_quality_1080p;
	/**
	 * These values are the map values in QualityMap. Renaming or removing one means updating that
	 * map as well.
	 */
	public static final int quality2160p = StringIds.title_quality_2160p;	
	public static final int quality480p = StringIds.title_quality_480p; 	
	public static final int quality720p = StringIds.title_quality_720p;	
	public static final int qualityCif = StringIds.title_quality_cif;
	public static final int qualityHigh = StringIds.title_quality_high;	
	public static final int qualityLow = StringIds.title_quality_low;
	public static final int qualityQcif = StringIds.title_quality_qcif;
	public static final int qualityQvga = StringIds.title_quality_qvga;
	
	// - Video High Speed Quality -
	public static final int highSpeed1080p = StringIds.title_quality_high_speed_1080p; 
	public static final int highSpeed2160p = StringIds.title_quality_high_speed_2160p;  	
	public static final int highSpeed480p = StringIds.title_quality_high_speed_480p;	
	public static final int highSpeed720p = StringIds.title_quality_high_speed_720p;	
	public static final int highSpeedHigh = StringIds.title_quality_high_speed_high;	
	public static final int highSpeedLow = StringIds.title_quality_high_speed_low;
	
	// - Video Time Lapse Quality -
	public static final int timeLapse1080p = StringIds.title_time_lapse_1080p; 
	public static final int timeLapse480p = StringIds.title_time_lapse_480p; 	
	public static final int timeLapse720p = StringIds.title_time_lapse_720p; 
	
	public static final int timeLapseCif = StringIds.title_time_lapse_cif;
	public static final int timeLapseHigh = StringIds.title_time_lapse_high;
	public static final int timeLapseLow = StringIds.title_time_lapse_low;
	public static final int timeLapseQcif = StringIds.title_time_lapse_qcif;
	public static final int timeLapseQvga = StringIds.title_time_lapse_qvga;
	public static final int timeLapse2160p = StringIds.title_time_lapse_2160p;
	
	/**
	 * Map for readable on recording types.
	 */
	public static final SparseIntArray recordingTypeMap = new RecordingTypeMap();
	/**
	 * Map for readable on video qualities.
	 */
	public static final SparseIntArray qualityMap = new QualityMap();
 	/**
 	 * Expects a RecordingMode ordinal. For example, RecordingMode.TIME_LAPSE.ordinal() yields
 	 * title_video_recording_quality_timelapse, and any unmapped int yields title_not_fount.
 	 */
 	public static int getRecordingTypeTitle(int recordingType) {
		return recordingTypeMap.get(recordingType, StringIds.title_not_fount);
	}
	/**
	 * Expects a CamcorderProfile quality constant. For example, on a pre-LOLLIPOP platform
	 * QUALITY_2160P has no entry and yields title_not_fount.
	 */
	public static int getQualityTitle(int quality) {
		return qualityMap.get(quality, StringIds.title_not_fount);
	}
}
