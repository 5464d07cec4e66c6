package com.valraren.common.ui;

/**
 * Declaration order is UP, LEFT, DOWN, RIGHT, and ordinal() follows it.
 */
public enum Direction2 {
	UP,
	LEFT,
	DOWN,
	RIGHT
}
