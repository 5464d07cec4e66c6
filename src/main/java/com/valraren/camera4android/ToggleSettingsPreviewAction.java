/*
 * Flips the preview-enabled flag in the media service's camera parameters and applies them at once
 * through the object that the setter returns.
 */
package com.valraren.camera4android;

class ToggleSettingsPreviewAction implements Action 
{
	final Camera4AndroidUserInterface ui;

	ToggleSettingsPreviewAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() {
		boolean previewEnabled = ui.mediaService.getCameraParams().isPreviewEnabled();
		ui.mediaService.getCameraParams().setPreviewEnabled(!previewEnabled).applyParameters(false, false);
	}
}
