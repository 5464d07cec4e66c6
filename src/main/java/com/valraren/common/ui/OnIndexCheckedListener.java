/*
 * Callback reporting a checked-state change for the item at an index.
 */
package com.valraren.common.ui;

public interface OnIndexCheckedListener {

	void onIndexChecked(int index, boolean checked);
}
