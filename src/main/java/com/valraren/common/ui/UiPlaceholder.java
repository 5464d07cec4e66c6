/*
 * Empty public class with no fields or methods.
 */
package com.valraren.common.ui;

public class UiPlaceholder {

}
