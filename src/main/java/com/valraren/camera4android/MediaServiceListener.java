package com.valraren.camera4android;

/**
 * Interface for classes which needs to access media service instance
 */
public interface MediaServiceListener
{
	/**
	 * Receives the camera whose media service the listener keeps.
	 */
	boolean bindMediaService(Camera4Android camera);
}
