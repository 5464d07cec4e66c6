package com.valraren.camera4android;

class ToggleHelperSwitchAction implements Action
{
	final Camera4AndroidUserInterface ui;

	ToggleHelperSwitchAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() 
	{
		// Flips the helper view's touch focus on each run.
		boolean touchFocusEnabled = ui.helperView.getTouchFocusEnabled();
		ui.helperView.setTouchFocusEnabled(!touchFocusEnabled);
	}
}
