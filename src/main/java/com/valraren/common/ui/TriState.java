/*
 * Three states: on, off and an in-between middle value.
 */
package com.valraren.common.ui;

public enum TriState {
    ON,
    OFF,
    MIDDLE
}
