/*
 * Flips the show-enabled camera parameter and applies the parameters immediately through the
 * object that the setter returns.
 */
package com.valraren.camera4android;

class ToggleSettingsShowAction implements Action 
{
	final Camera4AndroidUserInterface ui;

	ToggleSettingsShowAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() {
		boolean shown = ui.mediaService.getCameraParams().isShowEnabled();
		ui.mediaService.getCameraParams().setShowEnabled(!shown).applyParameters(false, false);
	}
}
