/*
 * Four visibility values: MIDDLE and UNKNOWN in addition to the visible and invisible pair.
 */
package com.valraren.common.ui;

public enum VisibilityState {
	VISIBLE,
	INVISIBLE,
	MIDDLE,
	UNKNOWN
}
