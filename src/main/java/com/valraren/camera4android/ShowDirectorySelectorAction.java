/*
 * Opens the directory selector. It finds the selector view inside the user interface, points it at
 * the storage manager's public directory and then makes it visible.
 */
package com.valraren.camera4android;

import android.view.View;

import com.valraren.camera4android.interfaces.CommonDirectorySelectorView;

class ShowDirectorySelectorAction implements Action
{
	final Camera4AndroidUserInterface ui;

	ShowDirectorySelectorAction(Camera4AndroidUserInterface ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void execute() 
	{
		CommonDirectorySelectorView directorySelectorView = (CommonDirectorySelectorView)ui.findViewById(R.id.rCommonDirectorySelectorView);
		directorySelectorView.setCurrentDirectory(ui.mediaService.getStorageManager().getPublicDirectory(), false);
		directorySelectorView.setVisibility(View.VISIBLE);
	}
}
