/*
 * Two-value on/off flag that TimerShotButton passes to IconDrawer when it draws the timer icon.
 */
package com.valraren.camera4android.interfaces.buttons;

public enum IndicatorState {
    ON,
    OFF,
}
