/*
 * Lets the user pick the timed-photo mode (off, interval or timer) with three checkable views, and
 * a number from a list. Both choices are written into the enclosing Camera4AndroidUserInterface.
 * On attach it reads the current mode and that mode's stored value from the interface and checks
 * the matching view and row. timerShotMode holds the mode shown, and later list clicks store their
 * value under it.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.CaptureMode;
import com.valraren.camera4android.R;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.CheckedChangeWidgetListener;
import com.valraren.common.ui.CommonCheckaleView;
import com.valraren.common.ui.listview.ListViewSelectableNumber;

public class TimerShotPhotoPreferenceLayout extends LinearLayout implements AdapterView.OnItemClickListener, CheckedChangeWidgetListener {

	protected CaptureMode timerShotMode = null;
	/**
	 * The enclosing interface, found on attach. While it is null, checks and clicks change
	 * nothing.
	 */
	protected Camera4AndroidUserInterface ui = null;
	/**
	 * The number last loaded from the interface or clicked in the list; the list row is this value
	 * minus one.
	 */
	protected int selectedValue = 0;
	
	public TimerShotPhotoPreferenceLayout(Context context) {
		super(context);
		initialize(context, null, 0, 0);
	}

	public TimerShotPhotoPreferenceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs, 0, 0);
	}

	public TimerShotPhotoPreferenceLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs, defStyle, 0);
	}

	public TimerShotPhotoPreferenceLayout(Context context, AttributeSet attrs,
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
		
		// Only a newly checked view acts here. Unchecking, for example when a sibling takes the
		// check, is ignored, so each switch writes the mode once.
		if (ui != null) {
		
			if (checked) {
				
				switch(checkableView.getId()) {
				
					case R.id.rCheckableViewOFF: 
											ui.setTimerShotMode(CaptureMode.OFF);
											timerShotMode = CaptureMode.OFF;
											break;
				
					case R.id.rCheckableViewInterval:
											ui.setTimerShotMode(CaptureMode.INTERVAL);
											timerShotMode = CaptureMode.INTERVAL;
											break;
				
					case R.id.rCheckableViewTimer:
											ui.setTimerShotMode(CaptureMode.TIMER);
											timerShotMode = CaptureMode.TIMER;
											break;
											
				}
			}
		}
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		try {
			
			// OFF is the default when no enclosing interface is found. In that case the OFF view
			// is checked and the list shows no selection.
			CaptureMode mode = CaptureMode.OFF;			
			ViewParent viewParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
			
			if (viewParent != null) {
				
				ui = (Camera4AndroidUserInterface)viewParent;
				
				mode = ui.getTimerShotMode();	
				selectedValue = ui.getTimerShotValueFor(mode);
			}
			timerShotMode = mode;
					
			CommonCheckaleView checkableView = (CommonCheckaleView) findViewById(R.id.rCheckableViewOFF);
			
			if(checkableView != null) {
				
				// Each listener is set before the view may be checked, so a programmatic check
				// goes through onCheckedChanged like a user's.
				checkableView.setOnCheckedChangeListener(this);
				
				if (mode == CaptureMode.OFF) {					
					checkableView.setChecked(true);
				}
			}
			
			checkableView = (CommonCheckaleView) findViewById(R.id.rCheckableViewInterval);
			
			if(checkableView != null) {				
				checkableView.setOnCheckedChangeListener(this);
				
				if (mode == CaptureMode.INTERVAL) {
					checkableView.setChecked(true);
				}			
			}
			
			checkableView = (CommonCheckaleView) findViewById(R.id.rCheckableViewTimer);
			
			if(checkableView != null) {
				
				checkableView.setOnCheckedChangeListener(this);
				
				if (mode == CaptureMode.TIMER) {
					checkableView.setChecked(true);
				}							
			}
			
			ListViewSelectableNumber listView = (ListViewSelectableNumber) findViewById(R.id.rListViewSelectableNumber);			
			listView.setOnItemClickListener(this);
			
			if (mode != CaptureMode.OFF) {
			
				// The rows are treated as values starting at 1. For example, a stored value of 5
				// checks row 4.
				listView.setCurrentValue(selectedValue);
				listView.setItemChecked((selectedValue - 1), true);
				 
			} else {
				// Position -1 is no row, so with the mode off no number appears selected.
				listView.setItemChecked(-1, true);
				
			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	@Override
	protected void onFinishInflate() {
		
		super.onFinishInflate();

	}
	
	/**
	 * The number is the item id at the clicked position, not the position itself. For example,
	 * clicking an item whose id is 10 stores 10 under the current mode, even if that mode is OFF.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		if (ui != null) {
		
			int value = (int)parent.getItemIdAtPosition(position);
			selectedValue = value;
			
			// timerShotMode is the mode shown: set on attach, then by onCheckedChanged.
			ui.setTimerShotValue(timerShotMode, value);
		}
		
	}
}
