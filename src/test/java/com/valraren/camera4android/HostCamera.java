/*
 * A Robolectric shadow for android.hardware.Camera built on ShadowCamera. getParameters adds zoom,
 * fps ranges, a focus area and mode lists with current values. The four-callback takePicture stops
 * the preview, fires the shutter callback and delivers a JPEG, so the app's photo path runs under
 * Robolectric.
 */
package com.valraren.camera4android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The host's camera (robolectric.properties): Robolectric's, offering zoom and several values of
 * each mode as well, and taking a picture through the four-callback takePicture.
 */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera
{
	/**
	 * The real Camera being shadowed; it is passed to the JPEG callback as the source camera.
	 */
	@RealObject
	private Camera camera;

	@Implementation
	@Override
	protected Camera.Parameters getParameters()
	{
		Camera.Parameters parameters = super.getParameters();
		// Defaults are written only when max-zoom is missing, so parameters that already carry it
		// are returned unchanged.
		if (parameters.get("max-zoom") == null)
		{
			parameters.set("zoom-supported", "true");
			parameters.set("max-zoom", "10");
			parameters.set("max-num-focus-areas", "1");
			// Fps ranges are in thousandths of a frame per second, so 15000,30000 means 15 to 30
			// fps.
			parameters.set("preview-fps-range-values", "(15000,30000),(30000,30000)");
			parameters.set("preview-fps-range", "15000,30000");
			parameters.set("flash-mode-values", "auto,on,off,torch");
			parameters.set("focus-mode-values", "auto,macro,continuous-picture");
			parameters.set("scene-mode-values", "auto,night,portrait");
			parameters.set("whitebalance-values", "auto,daylight,cloudy-daylight");
			parameters.set("antibanding-values", "auto,50hz,60hz");
			parameters.set("effect-values", "none,mono,sepia");
			// Each current value is the first entry of its list of supported values.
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
	 * Robolectric answers only the three-callback form, with an empty picture; the device stops
	 * the preview and hands the JPEG callback a small grey picture.
	 */
	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback postview, Camera.PictureCallback jpeg)
	{
		// As on a device, the preview stops once a picture is taken.
		stopPreview();
		// raw and postview are never called; only the shutter and jpeg callbacks are.
		if (shutter != null)
			shutter.onShutter();
		if (jpeg != null)
		{
			// 64 by 48 pixels, erased to grey and compressed at JPEG quality 90; the bytes are
			// built anew on each call.
			Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			picture.eraseColor(Color.GRAY);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			jpeg.onPictureTaken(out.toByteArray(), camera);
		}
	}
}
