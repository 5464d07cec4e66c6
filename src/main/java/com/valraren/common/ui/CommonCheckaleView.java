/*
 * A Button that holds a checked flag, adds a checked drawable state while checked, and notifies up
 * to two listeners when the flag changes. The initial flag comes from the Checked XML attribute.
 * Clicks can only check the view. Unchecking needs an explicit setChecked(false), as a containing
 * layout does when another child becomes checked.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valraren.common.log.Logger;
import com.valraren.resources.AttrIds;
import com.valraren.resources.StyleableIds;

public class CommonCheckaleView extends Button implements CheckableWidget {
	
	/**
	 * Holds one state set, so getNumberOfAdditionalState returns 1.
	 */
	protected static final int[][] checkedStates = {{AttrIds.Checked}};
	
	protected boolean checked = false;
	
	protected CheckedChangeWidgetListener checkedWidgetListener;
	protected CheckedChangeWidgetListener checkedListener;
	
	/**
	 * Set while listeners run, so a listener's own setChecked call changes the flag without
	 * notifying again or refreshing.
	 */
	protected boolean updating = false;

	public CommonCheckaleView(Context context) {
		super(context);
		initAttributes(context, null, 0, 0);
	}

	public CommonCheckaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0, 0);
	}

	public CommonCheckaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle, 0);
	}

	public CommonCheckaleView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initAttributes(context, attrs, defStyle, defStyleRes);
	}

	protected View initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		try {
			if(attrs != null) {
				TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.CommonCheckaleView);
				// The view starts unchecked unless the XML sets Checked. Listeners are not called
				// for this initial value.
				checked = attributes.getBoolean(StyleableIds.CommonCheckaleView_Checked, false);
				attributes.recycle();
			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return null;
	}

	/**
	 * Fills the free slots that onCreateDrawableState reserved. It does nothing while unchecked.
	 */
	public void mergeCheckedState(int[] drawableState) {
		if(checked) {
			mergeDrawableStates(drawableState, checkedStates[0]);
		}
	}

	public int getNumberOfAdditionalState() {
		return checkedStates.length;
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	public int[] onCreateDrawableState(int numberOfAdditionalState) {
		int[] result;
		try {
			int number = getNumberOfAdditionalState();
			if(number > 0) {
				result = super.onCreateDrawableState(number + numberOfAdditionalState);
				mergeCheckedState(result);
			}
			else {
				result = super.onCreateDrawableState(numberOfAdditionalState);
			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
			result = super.onCreateDrawableState(numberOfAdditionalState);
		}
		return result;
	}

	@Override
	public boolean performClick() {
		toggle();
		return super.performClick();
	}

	/**
	 * Refreshes the drawable state only in the outer, non-re-entrant call. That call runs after
	 * the listeners, so a listener's re-entrant change is also drawn.
	 */
	public void setChecked(boolean value){
		if(value != checked) {
			checked = value;
			if(!updating) {
				updating = true;
				if(checkedWidgetListener != null) {
					checkedWidgetListener.onCheckedChanged(this, checked);
					Logger.logInfo(false, "Id: " + getId() + ", Checked: " + checked);
				}
				if(checkedListener != null) {
					checkedListener.onCheckedChanged(this, checked);
				}
				updating = false;	
				refreshDrawableState();
			}
		}
	}

	public void setOnCheckedChangeListener(CheckedChangeWidgetListener listener) {
		this.checkedListener = listener;
	}

	public void setOnCheckedChangeWidgetListener(CheckedChangeWidgetListener listener) {
		this.checkedWidgetListener = listener;
	}

	// Only an unchecked view can be toggled; a checked one stays checked.
	public void toggle() {
		// isChecked mirrors checked, so a click on an already-checked view leaves it checked and
		// fires no listeners.
		if(!isChecked()) {
			setChecked(!checked);
		}
	}
}
