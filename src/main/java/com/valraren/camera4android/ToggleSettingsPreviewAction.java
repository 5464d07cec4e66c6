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
		// Despite its name, showCaptureButton holds the preview flag here.
		boolean showCaptureButton = ui.mediaService.getCameraParams().isPreviewEnabled();
		ui.mediaService.getCameraParams().setPreviewEnabled(!showCaptureButton).setFlags(false, false);
	}
}
