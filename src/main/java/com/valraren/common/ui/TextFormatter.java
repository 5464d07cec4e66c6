package com.valraren.common.ui;

/**
 * Define callback to format the specified text according to some criteria.
 */
public interface TextFormatter {

	String format(String text);
}
