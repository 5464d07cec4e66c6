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
		// Flips the helper view's cells overlay on each run.
		boolean cells = ui.helperView.getGridEnabled();
		ui.helperView.setGridEnabled(!cells);
	}
}
