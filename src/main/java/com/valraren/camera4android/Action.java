/*
 * Contract for one user-interface command that runs when execute is called.
 */
package com.valraren.camera4android;

public interface Action
{
	void execute();
}
