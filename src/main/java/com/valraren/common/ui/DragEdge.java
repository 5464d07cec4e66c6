/*
 * Four directions with no data; any code that stores or indexes by ordinal() depends on this order
 * staying fixed.
 */
package com.valraren.common.ui;

/**
 * Declaration order is UP, LEFT, DOWN, RIGHT, and ordinal() follows it.
 */
public enum DragEdge {
	UP,
	LEFT,
	DOWN,
	RIGHT
}
