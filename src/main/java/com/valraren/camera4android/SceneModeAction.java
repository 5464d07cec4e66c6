/*
 * Asks the user interface to open the scene mode selector, giving no source view.
 */
package com.valraren.camera4android;

class SceneModeAction implements Action
{
	final Camera4AndroidUserInterface ui;

	SceneModeAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() {
		ui.onOptionSelected(null, SelectorType.SELECT_SCENE_MODES);
	}
}
