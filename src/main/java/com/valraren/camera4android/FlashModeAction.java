/*
 * Asks the user interface to open the flash mode selector, giving no source view.
 */
package com.valraren.camera4android;

class FlashModeAction implements Action
{
	final Camera4AndroidUserInterface ui;

	FlashModeAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() {
		ui.onOptionSelected(null, SelectorType.SELECT_FLASH_MODES);
	}
}
