/*
 * Four directions in the fixed order left, up, right, down.
 */
package com.valraren.common.ui;

public enum Direction {
    LEFT,
    UP,
    RIGHT,
    DOWN
}
