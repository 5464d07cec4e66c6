package com.valraren.camera4android;

class ToggleHelperOptionAction implements Action
{
	final Camera4AndroidUserInterface ui;

	ToggleHelperOptionAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() {
		// Flips the helper view's grid on each run.
		boolean gridShown = ui.helperView.getGridEnabled();
		ui.helperView.setGridEnabled(!gridShown);
	}
}
