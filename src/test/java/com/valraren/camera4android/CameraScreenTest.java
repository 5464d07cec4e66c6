/*
 * Checks the running app's overlay, which RunningApp provides. The bound controls must see the
 * same media service, and the zoom bar and the settings list take their sizes from the host camera
 * and the overlay. It also checks how the buttons measure under a fixed width.
 */
package com.valraren.camera4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.valraren.camera4android.interfaces.CameraPreferenceListView;
import com.valraren.camera4android.interfaces.buttons.SelectPictureSizeButton;
import com.valraren.camera4android.interfaces.buttons.ShutterSoundButton;
import com.valraren.camera4android.interfaces.buttons.SwitchCameraButton;
import com.valraren.camera4android.interfaces.buttons.TakeMediaButton;
import com.valraren.camera4android.interfaces.buttons.ThumbnailButton;
import com.valraren.camera4android.interfaces.buttons.TimerShotButton;
import com.valraren.camera4android.interfaces.seekbar.ZoomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest extends RunningApp
{
	@Test
	public void controlsFindTheOverlayAndTheMediaService()
	{
		assertNotNull(ui);
		assertSame(app.get().mediaService, ui.mediaService);
		assertNotNull(ui.helperView);
		assertNotNull(ui.switcherView);
		// 10 is the max-zoom that HostCamera sets.
		assertEquals(10, find(ZoomBar.class).getMax());
		// 13 matches the rows that getCameraPreferenceAdapter builds.
		assertEquals(13, find(CameraPreferenceListView.class).getAdapter().getCount());
	}

	@Test
	public void buttonsTakeTheSizeOfTheirSpecsWhateverTheModes()
	{
		// The width is fixed at 40 and the height may go up to 400, so a square button measures 40
		// by 40 and the shutter takes all 400.
		int width = View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY);
		int height = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST);
		for (Class<? extends View> type : java.util.Arrays.asList(SwitchCameraButton.class, ShutterSoundButton.class,
				SelectPictureSizeButton.class, TimerShotButton.class, ThumbnailButton.class))
		{
			View button = find(type);
			button.measure(width, height);
			// Comparing the AndWithState values with 40 also checks that no
			// MEASURED_STATE_TOO_SMALL bit is set.
			assertEquals(type.getSimpleName(), 40, button.getMeasuredWidthAndState());
			assertEquals(type.getSimpleName(), 40, button.getMeasuredHeightAndState());
		}
		View shutter = find(TakeMediaButton.class);
		shutter.measure(width, height);
		assertEquals(40, shutter.getMeasuredWidthAndState());
		assertEquals(400, shutter.getMeasuredHeightAndState());
		// A slide switch that holds no control yet measures too.
		new com.valraren.common.ui.SlideSwitch(ui.getContext()).measure(width, height);
	}
}
