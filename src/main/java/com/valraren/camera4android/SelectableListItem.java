/*
 * Models one selector list row: a text resource, a layout resource, an optional Action and a
 * checked state. createView inflates the layout and fills its text view from the resource; for the
 * checkable layout it also sets the checkbox from checked. performAction runs the action and then
 * flips checked for checkable items, so the next createView shows the new state.
 */
package com.valraren.camera4android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valraren.common.ui.FlexibleTextView;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ResourceUtils;

/**
 * Model of the selectable list item. Designed to use in selector view.
 */
public class SelectableListItem implements ListItem
{
	protected final int textResId;
	protected final int layoutResId;
	
	protected Action action;
	
	protected boolean checked;
	
	public SelectableListItem(int textResId, int layoutResId) {
		super();
		this.textResId = textResId;
		this.layoutResId = layoutResId;
	}

	public SelectableListItem(int textResId, int layoutResId, Action action) {
		this(textResId, layoutResId);
		this.action = action;
	}
	
	public SelectableListItem(int textResId, int layoutResId, Action action, boolean checked) {
		this(textResId, layoutResId, action);
		this.checked = checked;
	}

	/**
	 * The view type is not stored; the adapter derives it from the layout resource instead.
	 */
	@Override
	public void setViewType(int type) {} //dummy

	@Override
	public View createView(LayoutInflater inflater, ViewGroup root)
	{
		try {
			// The root argument is not passed, so the row is inflated without a parent.
			View container = inflater.inflate(layoutResId, null); 
			FlexibleTextView itemText = (FlexibleTextView)container.findViewById(R.id.rFlexibleTextView);
			if (itemText!=null)
			{
				itemText.updateText(resolveText(inflater.getContext()));
			}
			if (layoutResId==R.layout.common_listview_checkable_item_layout)
			{
				CheckBox checkbox = (CheckBox)container.findViewById(R.id.rCheckBox);
				checkbox.setChecked(checked);
			}
			return container;
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
			// Any failure, such as a checkable layout with no checkbox, is logged and yields a
			// null view.
			return null;
		}
	}

	public String resolveText(Context context) {
		return ResourceUtils.getString(context, textResId);
	}
	
	public void performAction() 
	{
		Logger.logInfo(false);
		if (action!=null)
			action.execute();
		// A checkable item shows the state that its action has just toggled.
		if (layoutResId==R.layout.common_listview_checkable_item_layout)
			checked = !checked;
	}

	@Override
	public int getLayoutResId() {
		// CameraListAdapter switches on this value.
		return layoutResId;
	}
}
