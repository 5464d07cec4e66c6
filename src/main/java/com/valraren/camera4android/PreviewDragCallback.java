/*
 * Drag callback for the preview's ViewDragHelper; tryCaptureView always returns false, so touch
 * never drags the view and only programmatic slides move it.
 */
package com.valraren.camera4android;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * View drag listener.
 */
class PreviewDragCallback extends ViewDragHelper.Callback
{
	final Camera4AndroidPreview preview;

	PreviewDragCallback(Camera4AndroidPreview preview) {
		super();
		this.preview = preview;
	}

	@Override
	public boolean tryCaptureView(View view, int pointerId) {
		return false;
	}
}
