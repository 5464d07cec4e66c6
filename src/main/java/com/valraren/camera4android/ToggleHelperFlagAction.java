package com.valraren.camera4android;

class ToggleHelperFlagAction implements Action
{
	final Camera4AndroidUserInterface ui;

	ToggleHelperFlagAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() {
		// Flips the helper view's leveler on each run.
		boolean levelerShown = ui.helperView.getLevelerEnabled();
		ui.helperView.setLevelerEnabled(!levelerShown);
	}
}
