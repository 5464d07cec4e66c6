package com.valraren.common.ui;

import android.widget.Checkable;

/**
 * The contract to register <code>CheckedChangeWidgetListener</code> for UI widget for listening to its
 * checked state changes.
 */
interface CheckableWidget
	extends Checkable {

	/**
	 * Register the listener to listen to widget checked state change.
	 *
	 * @param listener
	 * [in] Listener to register
	 */
	void setOnCheckedChangeWidgetListener(
		CheckedChangeWidgetListener listener);
}
