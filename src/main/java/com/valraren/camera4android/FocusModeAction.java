/*
 * Asks the user interface to open the focus mode selector, giving no source view.
 */
package com.valraren.camera4android;

class FocusModeAction implements Action
{
	final Camera4AndroidUserInterface ui;

	FocusModeAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() {
		ui.onOptionSelected(null, SelectorType.SELECT_FOCUS_MODES);
	}
}
