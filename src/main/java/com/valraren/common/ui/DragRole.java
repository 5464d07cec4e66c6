/*
 * Three roles a view can take in a drag interaction.
 */
package com.valraren.common.ui;

public enum DragRole {
	TARGET,
	HELPER,
	STABLE
}
