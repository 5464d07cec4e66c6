/*
 * Checks that the numeric ids in LayoutIds, ViewIds, StringIds and ColorIds resolve to real
 * resources. It inflates the exclusive-item layout with no parent, and expects the root to be
 * CommonExclusiveSelectableItemLayout with a RadioButton and a FlexibleTextView under their ids.
 * It then reads one string and one color by id.
 */
package com.valraren.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.valraren.common.ui.CommonExclusiveSelectableItemLayout;
import com.valraren.common.ui.FlexibleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /**
     * The Robolectric application context gives access to the app's resources without starting an
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void numericLayoutAndViewIdsResolveToTheirResources() {
        View item = LayoutInflater.from(context)
                .inflate(LayoutIds.common_listview_exclusive_selectable_item_layout, null);
        assertTrue(item instanceof CommonExclusiveSelectableItemLayout);
        assertTrue(item.findViewById(ViewIds.rRadioButtonCommonExclusiveItemLayout) instanceof RadioButton);
        assertTrue(item.findViewById(ViewIds.rFlexibleTextViewCommonExclusiveItemLayout) instanceof FlexibleTextView);
        assertEquals("2160p", context.getString(StringIds.title_quality_2160p));
        assertEquals(0xFF4CAF50, context.getResources().getColor(ColorIds.LevelerViewHorizontal));
    }
}
