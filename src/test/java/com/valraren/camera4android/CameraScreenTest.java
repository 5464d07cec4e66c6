package com.valraren.camera4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.valraren.camera4android.interfaces.CameraPreferenceListView;
import com.valraren.camera4android.interfaces.buttons.TakeMediaButton;
import com.valraren.camera4android.interfaces.seekbar.ZoomBar;
import com.valraren.common.storage.StorageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ActivityController<MainActivity> app;
	private Camera4AndroidUserInterface ui;

	static <T extends View> T find(View root, Class<T> type)
	{
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	@Before
	public void startApp()
	{
		app = AppHost.start();
		ui = (Camera4AndroidUserInterface) app.get().findViewById(R.id.rCamera4AndroidUserInterface);
	}

	@After
	public void finishApp()
	{
		app.pause().stop().destroy();
	}

	@Test
	public void controlsFindTheOverlayAndTheMediaService()
	{
		assertNotNull(ui);
		assertSame(app.get().mediaService, ui.mediaService);
		assertNotNull(ui.helperView);
		assertNotNull(ui.switcherView);
		assertEquals(10, find(ui, ZoomBar.class).getMax());
		assertEquals(13, find(ui, CameraPreferenceListView.class).getAdapter().getCount());

		File dir = folder.getRoot();
		ui.mediaService.getCameraSettings().setDirectory(StorageType.PUBLIC, dir.getAbsolutePath(), null);
		find(ui, TakeMediaButton.class).performClick();
		ShadowLooper.idleMainLooper();
		String[] files = dir.list();
		assertEquals(1, files.length);
		assertTrue(files[0].endsWith(".jpg"));
	}
}
