/*
 * Maps each RecordingMode, keyed by its ordinal, to the string resource id of its title.
 */
package com.valraren.common.quality;

import android.util.SparseIntArray;

import com.valraren.resources.StringIds;
import com.valraren.common.camera.recorder.RecordingMode;

/**
 * Contains the recording modes and their string resource ids.
 * 
 */
class RecordingTypeMap extends SparseIntArray {

	/**
	 * Keys are ordinals, so reordering the RecordingMode constants changes which mode each key
	 * means. Callers must pass ordinal().
	 */
	RecordingTypeMap() {
		this.put(RecordingMode.HIGH_SPEED.ordinal(), StringIds.title_video_recording_quality_highspeed);
		this.put(RecordingMode.STANDARD.ordinal(), StringIds.title_video_recording_quality_standard);
		this.put(RecordingMode.TIME_LAPSE.ordinal(), StringIds.title_video_recording_quality_timelapse);
	}
}
