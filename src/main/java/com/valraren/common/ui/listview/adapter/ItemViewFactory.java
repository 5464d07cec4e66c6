/*
 * Defines how a list row is made from item data. createView builds a new view wired to a selection
 * listener, and bindView refreshes a recycled view with new data, selection and position.
 */
package com.valraren.common.ui.listview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valraren.common.ui.OnIndexCheckedListener;

public interface ItemViewFactory {
	public View createView( LayoutInflater inflater, Object itemData, ViewGroup root, boolean isSelected, int position, OnIndexCheckedListener listener );
	public View bindView( View v, Object itemData, boolean isSelected, int position );
}
