package com.valraren.common.ui;

/**
 * The common listening contract for <code>CheckableLayout</code> widget.
 */
public interface OnCheckableItemSelectedListener {

	/**
	 * Receives the layout and the id of the selected item.
	 */
	void onItemSelected(CommonCheckableLayout layout, int id);
}
