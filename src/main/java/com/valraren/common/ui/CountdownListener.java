/*
 * Callback run when a countdown reaches zero, called from the counting thread.
 */
package com.valraren.common.ui;

public interface CountdownListener {

	void onCompleted();

}
