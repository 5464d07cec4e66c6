/*
 * Lets a list item build its own row view from an inflater and parent, and report which layout
 * resource it uses.
 */
package com.valraren.common.ui.listview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ItemViewProvider {
	public View createView( LayoutInflater inflater, ViewGroup root );
	public int getLayoutResId();
}
