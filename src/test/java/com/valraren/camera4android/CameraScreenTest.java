package com.valraren.camera4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.valraren.camera4android.interfaces.CameraPreferenceListView;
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
		assertEquals(10, find(ZoomBar.class).getMax());
		assertEquals(13, find(CameraPreferenceListView.class).getAdapter().getCount());
	}
}
