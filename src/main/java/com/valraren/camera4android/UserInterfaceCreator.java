/*
 * Builds the user interface view for a camera view and gives it the id MainActivity finds it by.
 * It then registers that view as a listener and adds it as a child.
 */
package com.valraren.camera4android;

class UserInterfaceCreator implements Runnable
{
	final Camera4Android camera;

	UserInterfaceCreator(Camera4Android camera)
	{
		super();
		this.camera = camera;
	}

	@Override
	public void run() 
	{
		Camera4AndroidUserInterface ui = new Camera4AndroidUserInterface(camera.getContext());
		ui.setCamera4Android(camera);
		ui.setId(R.id.rCamera4AndroidUserInterface);
		camera.addListener(ui);
		camera.addView(ui);
	}
}
