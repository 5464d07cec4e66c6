/*
 * Starts the app as AppHost does and draws the whole decor view into an ARGB bitmap at the view's
 * measured size. It then saves that bitmap as a full-quality PNG and prints the camera id, preview
 * size and picture size the controller ended up with. NATIVE graphics mode makes the draw produce
 * real pixels.
 */
package com.valraren.camera4android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;

import com.valraren.common.camera2.CameraController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the app in Robolectric, writes the screen to target/screen.png and
 * prints what the camera got. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		MainActivity activity = AppHost.start().get();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory; the target folder must already
		// exist or the stream fails to open.
		try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png")))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CameraController camera = (CameraController) activity.mediaService.getCameraParams();
		Camera.Parameters parameters = camera.getCamera().getParameters();
		System.out.println("camera id: " + camera.getCameraId());
		System.out.println("preview size: " + parameters.getPreviewSize().width + "x" + parameters.getPreviewSize().height);
		System.out.println("picture size: " + parameters.getPictureSize().width + "x" + parameters.getPictureSize().height);
		System.out.println("screen: target/screen.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
	}
}
