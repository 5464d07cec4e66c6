package com.valraren.common.storage;

/**
 * The result callback.
 * Callback invoked when a result has been collected.
 * 
 */
public interface ResultCallback {

	/**
	 * On success storing is true and description is empty. When storing is false, description
	 * gives the reason.
	 */
	public void onResult(boolean storing, String description);
}
