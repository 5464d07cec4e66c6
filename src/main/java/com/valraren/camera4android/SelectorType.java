/*
 * Kinds of selector that onOptionSelected can be asked to open.
 */
package com.valraren.camera4android;

public enum SelectorType
{
	SELECT_QUALITY, 
	SELECT_TIMER, 
	SELECT_ANTIBANDING, 
	SELECT_COLOR_EFFECTS, 
	SELECT_SCENE_MODES, 
	SELECT_WHITE_BALANCE, 
	SELECT_FOCUS_MODES, 
	SELECT_FLASH_MODES
}
