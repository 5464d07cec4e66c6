package com.valraren.camera4android;

import android.view.View;

/**
 * Interface defines a handler of user action: opens selector to choose modes, etc.
 */
public interface SelectorListener
{
	/**
	 * Called when user pressed special buttons and appropriate selectors should appear.
	 * 
	 * @param v - view initiated selector opening.
	 * @param selectorType  - it determines for what object preferences selector is to be shown.
	 */
	void onOptionSelected(View v, SelectorType selectorType);
}
