/*
 * Checks the camera settings list end to end. Each test clicks a row by position in
 * CameraPreferenceListView, lets the main looper run, and then asserts both the UI and the
 * Camera.Parameters the camera now holds. The tests rely on the row order: positions 0–5 open the
 * mode pickers in the order of the modes array, 6 opens the folder selector, 7–9 toggle grid,
 * leveler and touch focus, and 10–12 toggle capture, preview and show. Pickers appear in
 * ui.switcherView and are checked with picker.
 */
package com.valraren.camera4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.valraren.camera4android.interfaces.CameraPreferenceListView;
import com.valraren.camera4android.interfaces.CommonDirectorySelectorView;
import com.valraren.camera4android.interfaces.buttons.SelectPictureSizeButton;
import com.valraren.camera4android.interfaces.buttons.TakeMediaButton;
import com.valraren.common.model.CameraSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends RunningApp
{
	private Camera.Parameters parameters()
	{
		return camera().getCamera().getParameters();
	}

	private void chooseSetting(int position)
	{
		// Passing the position as the id too, with a null view, is enough for the list's
		// item-click listener.
		CameraPreferenceListView settings = find(CameraPreferenceListView.class);
		settings.performItemClick(null, position, position);
		// Idling runs posted work, such as showing the picker, before the test looks at it.
		ShadowLooper.idleMainLooper();
	}

	/** The picker's list, whose items are checked against the expected values. */
	private ListView picker(List<?> expected, Object current)
	{
		ListView list = (ListView) ui.switcherView.findViewById(R.id.rCommonListView);
		assertEquals(View.VISIBLE, ui.switcherView.getVisibility());
		List<Object> shown = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			shown.add(list.getItemAtPosition(i));
		assertEquals(expected, shown);
		// If current is not in the list, indexOf gives -1, which matches ListView's invalid
		// position when nothing is checked.
		assertEquals(expected.indexOf(current), list.getCheckedItemPosition());
		return list;
	}

	private static void choose(ListView list, int position)
	{
		list.performItemClick(null, position, position);
	}

	@Test
	public void eachModePickerListsTheSupportedValuesAndAppliesTheChoice()
	{
		String[][] modes = {
				{"flash-mode", "flash-mode-values"}, {"focus-mode", "focus-mode-values"},
				{"whitebalance", "whitebalance-values"}, {"scene-mode", "scene-mode-values"},
				{"effect", "effect-values"}, {"antibanding", "antibanding-values"}};
		for (int setting = 0; setting < modes.length; setting++)
		{
			chooseSetting(setting);
			// The supported values come from the comma-separated list in the camera parameters, so
			// the expected order is the camera's own.
			List<String> supported = java.util.Arrays.asList(parameters().get(modes[setting][1]).split(","));
			ListView list = picker(supported, parameters().get(modes[setting][0]));
			// Choosing index 1 needs at least two supported values per mode, and the new value
			// must differ from the current one if the assertion is to prove a change.
			choose(list, 1);
			assertEquals(modes[setting][0], supported.get(1), parameters().get(modes[setting][0]));
		}
	}

	private static List<CameraSize> sizes(List<Camera.Size> sizes)
	{
		List<CameraSize> out = new ArrayList<>();
		for (Camera.Size size : sizes)
			out.add(new CameraSize(size.width, size.height));
		return out;
	}

	@Test
	public void sizePickersListTheSupportedSizesAndSetTheChoice()
	{
		find(SelectPictureSizeButton.class).performClick();
		Camera.Size picture = parameters().getPictureSize();
		List<CameraSize> pictures = sizes(parameters().getSupportedPictureSizes());
		// List equality and indexOf here depend on CameraSize.equals comparing width and height.
		ListView list = picker(pictures, new CameraSize(picture.width, picture.height));
		// Picks index 1 when the current size is first and 0 otherwise, so the choice always
		// differs from the current size.
		int other = pictures.indexOf(new CameraSize(picture.width, picture.height)) == 0 ? 1 : 0;
		choose(list, other);
		assertEquals(pictures.get(other).width, parameters().getPictureSize().width);

		ui.switcherView.showPreviewSizeSelect();
		Camera.Size preview = parameters().getPreviewSize();
		List<CameraSize> previews = sizes(parameters().getSupportedPreviewSizes());
		list = picker(previews, new CameraSize(preview.width, preview.height));
		other = previews.indexOf(new CameraSize(preview.width, preview.height)) == 0 ? 1 : 0;
		// Preview is stopped first so the later isPreviewing check shows that choosing a preview
		// size restarts preview.
		camera().getCamera().stopPreview();
		choose(list, other);
		assertEquals(previews.get(other).width, parameters().getPreviewSize().width);
		assertTrue(shadowOf(camera().getCamera()).isPreviewing());
	}

	@Test
	public void outputFolderIsChosenByWalkingFoldersAndConfirming() throws Exception
	{
		File chosen = new File(output, "holiday");
		assertTrue(chosen.mkdir());
		// A plain file next to the folder checks that the selector lists only directories: two
		// entries, with holiday second.
		assertTrue(new File(output, "photo.jpg").createNewFile());
		chooseSetting(6);
		CommonDirectorySelectorView selector = find(CommonDirectorySelectorView.class);
		assertEquals(View.VISIBLE, selector.getVisibility());
		ListView folders = (ListView) selector.findViewById(R.id.rListView);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < folders.getCount(); i++)
			shown.add(String.valueOf(folders.getItemAtPosition(i)));
		assertEquals(2, shown.size());
		assertTrue(shown.toString(), shown.get(1).endsWith("holiday"));

		// Entering the empty holiday folder leaves one entry, and choosing entry 0 goes back to
		// two. This shows entry 0 walks upward.
		choose(folders, 1);
		assertEquals(1, folders.getCount());
		choose(folders, 0);
		assertEquals(2, folders.getCount());
		choose(folders, 1);
		// Cancel after navigating must keep the old directory, which the next assertion checks.
		selector.findViewById(R.id.rButtonCancel).performClick();
		assertEquals(View.INVISIBLE, selector.getVisibility());
		assertEquals(output.getAbsolutePath(), ui.mediaService.getStorageManager().getPublicDirectory());

		chooseSetting(6);
		// The selector reopens at the stored directory, so index 1 is holiday again.
		choose(folders, 1);
		selector.findViewById(R.id.rButtonOK).performClick();
		assertEquals(chosen.getAbsolutePath(), ui.mediaService.getStorageManager().getPublicDirectory());
		// One shutter click must write exactly one file into the newly chosen folder.
		find(TakeMediaButton.class).performClick();
		assertEquals(1, chosen.list().length);
	}

	private boolean checkBoxOf(int position)
	{
		CameraPreferenceListView settings = find(CameraPreferenceListView.class);
		// A row built fresh with no convertView reflects the adapter's current state rather than
		// an on-screen row that may be stale.
		View row = settings.getAdapter().getView(position, null, settings);
		return ((CheckBox) row.findViewById(R.id.rCheckBox)).isChecked();
	}

	@Test
	public void helperTogglesSwitchGridLevelAndTouchFocus()
	{
		// Grid starts off, and each toggle must change both the helper view flag and its row's
		// checkbox.
		assertFalse(checkBoxOf(7));
		chooseSetting(7);
		assertTrue(ui.helperView.getGridEnabled());
		assertTrue(checkBoxOf(7));
		chooseSetting(8);
		assertTrue(ui.helperView.getLevelerEnabled());
		assertTrue(checkBoxOf(8));
		chooseSetting(9);
		assertTrue(ui.helperView.getTouchFocusEnabled());
		assertTrue(checkBoxOf(9));
		chooseSetting(7);
		assertFalse(ui.helperView.getGridEnabled());
		assertFalse(checkBoxOf(7));
	}

	@Test
	public void captureShowAndPreviewTogglesFlipTheirFlagsWithTheirEffects()
	{
		// Capture starts enabled. Turning it off also hides the camera switch layout, and turning
		// it back on shows it again.
		assertTrue(checkBoxOf(10));
		chooseSetting(10);
		assertFalse(camera().isCaptureEnabled());
		assertFalse(checkBoxOf(10));
		assertEquals(View.INVISIBLE, ui.findViewById(R.id.rCameraSwitchLayout).getVisibility());
		chooseSetting(10);
		assertEquals(View.VISIBLE, ui.findViewById(R.id.rCameraSwitchLayout).getVisibility());

		Camera4AndroidPreview preview = (Camera4AndroidPreview) ui.getCamera4Android().getChildAt(0);
		chooseSetting(12);
		assertFalse(camera().isShowEnabled());
		assertFalse(preview.isPreviewShown());
		chooseSetting(12);
		assertTrue(preview.isPreviewShown());

		chooseSetting(11);
		assertFalse(camera().isPreviewEnabled());
		assertFalse(checkBoxOf(11));
		// With preview disabled, the shutter must leave preview stopped; after re-enabling, the
		// same click restarts it.
		find(TakeMediaButton.class).performClick();
		assertFalse(shadowOf(camera().getCamera()).isPreviewing());
		chooseSetting(11);
		find(TakeMediaButton.class).performClick();
		assertTrue(shadowOf(camera().getCamera()).isPreviewing());
	}
}
