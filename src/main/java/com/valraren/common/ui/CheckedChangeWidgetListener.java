package com.valraren.common.ui;

/**
 * Listen to UI widget event.
 */
public interface CheckedChangeWidgetListener {

	/**
	 * Called when UI widget changes it cheked state.
	 *
	 * @param buttonView
	 * [in] The view that raises the event
	 * @param isChecked
	 * [in] New checked state
	 */
	void onCheckedChanged(CommonCheckaleView buttonView,
						  boolean isChecked);
}
