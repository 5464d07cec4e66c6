/*
 * Declares an empty public class with no fields or methods.
 */
package com.valraren.camera4android;

public class EmptyPlaceholder
{
}
