package com.valraren.camera4android;

import com.valraren.common.ui.listview.adapter.ItemViewProvider;
import com.valraren.common.ui.listview.adapter.ViewTypeHolder;

/**
 * Information which can be displayed as a single list item. Item can participate in
 * "provided view" selector model, so it has role of view holder.
 */
public interface ListItem extends ViewTypeHolder, ItemViewProvider
{
}
