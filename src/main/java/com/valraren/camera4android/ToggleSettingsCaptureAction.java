/*
 * Flips the capture-enabled flag in the media service's camera parameters; unlike the preview and
 * show toggles, it does not apply the parameters afterwards.
 */
package com.valraren.camera4android;

class ToggleSettingsCaptureAction implements Action 
{
	final Camera4AndroidUserInterface ui;

	ToggleSettingsCaptureAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() {
		boolean captureEnabled = ui.mediaService.getCameraParams().isCaptureEnabled();
		ui.mediaService.getCameraParams().setCaptureEnabled(!captureEnabled);
	}
}
