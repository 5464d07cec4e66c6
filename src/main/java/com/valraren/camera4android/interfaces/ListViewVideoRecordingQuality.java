/*
 * A list of video quality choices tied to one RecordingMode. When a quality change is reported for
 * a different mode, the list drops its checked row, so only the list for the active mode shows a
 * selection.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.valraren.common.camera.recorder.RecordingMode;

public class ListViewVideoRecordingQuality extends ListView implements OnQualityChangeListener {

	/**
	 * This stays null until setRecordingType is called. Until then, every quality change with a
	 * non-null mode clears the check.
	 */
	protected RecordingMode recordingType = null;
	
	public ListViewVideoRecordingQuality(Context context) {
		super(context);
		initialize(context, null, 0, 0);
	}

	public ListViewVideoRecordingQuality(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs, 0, 0);
	}

	public ListViewVideoRecordingQuality(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs, defStyle, 0);
	}

	public ListViewVideoRecordingQuality(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initialize(context, attrs, defStyle, defStyleRes);
	}

	protected View initialize(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		return null;
	}

	@Override
	public void onQualityChanged(RecordingMode recordingMode, int quality) {
		
		// The mode is compared by reference, which suits enum values. Position -1 is no row, so
		// checking it leaves no visible row checked; a change for the same mode keeps the current
		// check.
		if (recordingMode != recordingType) {
			this.setItemChecked(-1, true);
		} 
	}

	public void setRecordingType(RecordingMode type) {
	
		recordingType = type;
	}
}
