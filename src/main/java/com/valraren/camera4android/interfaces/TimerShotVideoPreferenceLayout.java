/*
 * Lets the user turn the video maximum-duration limit on or off with two checkable views, and pick
 * a limit in minutes from a list. Both choices are written to the enclosing
 * Camera4AndroidUserInterface, which stores the limit in seconds. On attach it reads the enabled
 * flag and the stored duration and checks the matching view and row. Without an enclosing
 * interface nothing is wired, so neither the views nor the list react.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.R;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.CheckedChangeWidgetListener;
import com.valraren.common.ui.CommonCheckaleView;
import com.valraren.common.ui.listview.ListViewSelectableNumber;

public class TimerShotVideoPreferenceLayout extends LinearLayout implements AdapterView.OnItemClickListener, CheckedChangeWidgetListener {

	protected Camera4AndroidUserInterface ui = null;
	/**
	 * Holds the minutes from the last list click only; it is not filled on attach.
	 */
	protected int videoDurationMinutes = 0;
	
	public TimerShotVideoPreferenceLayout(Context context) {
		super(context);
		initialize(context, null, 0, 0);
	}

	public TimerShotVideoPreferenceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs, 0, 0);
	}

	public TimerShotVideoPreferenceLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs, defStyle, 0);
	}

	public TimerShotVideoPreferenceLayout(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initialize(context, attrs, defStyle, defStyleRes);
	}

	protected View initialize(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		return null;
	}

	@Override
	public void onCheckedChanged(CommonCheckaleView checkableView,
			boolean checked) {
	
		if (ui != null) {
			
			// Only the newly checked view acts. The off view disables the limit and the
			// max-duration view enables it, while unchecks are ignored.
			if (checked) {
				
				switch(checkableView.getId()) {
				
				case R.id.rCheckableViewOFF: 
										ui.setEnabledVideoMaxDuration(false);
										break;
			
				case R.id.rCheckableViewMaxDuration:
										ui.setEnabledVideoMaxDuration(true);
										break;
										
				}
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		try {
			
			ViewParent viewParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);

			if (viewParent != null) {								
				ui = (Camera4AndroidUserInterface)viewParent;
			
				boolean maxDurationEnabled = ui.isVideoMaxDurationEnabled();
							
				CommonCheckaleView checkableView = (CommonCheckaleView) findViewById(R.id.rCheckableViewOFF);
				
				if(checkableView != null) {
						
					// Each listener is set before the view may be checked, so a programmatic check
					// goes through onCheckedChanged.
					checkableView.setOnCheckedChangeListener(this);
					
					if (!maxDurationEnabled) {
						checkableView.setChecked(true);
					}
					
				}
				
				checkableView = (CommonCheckaleView) findViewById(R.id.rCheckableViewMaxDuration);
						
				if(checkableView != null) {
					
						checkableView.setOnCheckedChangeListener(this);
						
						if (maxDurationEnabled) {
							checkableView.setChecked(true);
						}
		
				}
				
				ListViewSelectableNumber listView = (ListViewSelectableNumber) findViewById(R.id.rListViewSelectableNumber);
							
				listView.setOnItemClickListener(this);			
				
				// the list shows minutes, the stored duration is in seconds
				int selected = ui.getVideoRecordingMaxDurationTime() / 60;
				
				listView.setCurrentValue(selected);
				listView.setItemChecked(selected - 1 , true);
			}

		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}


	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		if (ui != null) {
			
			// The item id is taken as the number of minutes. For example, an id of 10 stores 600
			// seconds.
			int value = (int)parent.getItemIdAtPosition(position);
			videoDurationMinutes = value;
		
			ui.setVideoRecordingMaxDurationTime(value * 60);
		}
	}

}
