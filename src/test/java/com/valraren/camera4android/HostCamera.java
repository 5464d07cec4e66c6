package com.valraren.camera4android;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The host's camera (robolectric.properties): Robolectric's, offering zoom and several values of
 * each mode as well, and taking pictures through either form of takePicture.
 */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera
{
	@Implementation
	@Override
	protected Camera.Parameters getParameters()
	{
		Camera.Parameters parameters = super.getParameters();
		if (parameters.get("max-zoom") == null)
		{
			parameters.set("zoom-supported", "true");
			parameters.set("max-zoom", "10");
			parameters.set("flash-mode-values", "auto,on,off,torch");
			parameters.set("focus-mode-values", "auto,macro,continuous-picture");
			parameters.set("scene-mode-values", "auto,night,portrait");
			parameters.set("whitebalance-values", "auto,daylight,cloudy-daylight");
			parameters.set("antibanding-values", "auto,50hz,60hz");
			parameters.set("effect-values", "none,mono,sepia");
			parameters.set("flash-mode", "auto");
			parameters.set("focus-mode", "auto");
			parameters.set("scene-mode", "auto");
			parameters.set("whitebalance", "auto");
			parameters.set("antibanding", "auto");
			parameters.set("effect", "none");
		}
		return parameters;
	}

	/**
	 * Robolectric answers only the three-callback form; the device hands the JPEG callback its
	 * (empty) picture in the four-callback form too.
	 */
	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback postview, Camera.PictureCallback jpeg)
	{
		takePicture(shutter, raw, jpeg);
	}
}
