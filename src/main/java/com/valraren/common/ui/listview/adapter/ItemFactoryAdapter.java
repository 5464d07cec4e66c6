/*
 * An adapter over a plain list that leaves building and recycling rows to an ItemViewFactory and
 * tracks one selected position. It passes itself as the listener of each new row. When a row
 * reports a check, selectedPosition is updated, and getView compares each position against it to
 * mark the row selected.
 */
package com.valraren.common.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valraren.common.ui.OnIndexCheckedListener;

import java.util.List;

public class ItemFactoryAdapter extends BaseAdapter implements OnIndexCheckedListener {
	
	protected LayoutInflater inflater;
	protected List items;
	protected ItemViewFactory itemFactory;
	/**
	 * -1 matches no row, meaning nothing is selected.
	 */
	protected int selectedPosition = -1;

	public ItemFactoryAdapter(Context context, List items, ItemViewFactory itemFactory, int selectedPosition ) {
		this.inflater = LayoutInflater.from( context );
		this.items = items;
		this.itemFactory = itemFactory;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public void onIndexChecked( int position, boolean isChecked ) {
		// Records the position whether isChecked is true or false. It does not call
		// notifyDataSetChanged, so other visible rows keep their old checked state until they are
		// rebound.
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return ( items == null ? 0 : items.size() );
	}

	@Override
	public Object getItem( int position ) {
		// A position past the end gives null instead of throwing, but a negative position still
		// reaches List.get.
		return ( ( items != null && position < items.size() ) ? items.get( position ) : null );
	}

	@Override
	public long getItemId( int position ) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		Object item = getItem( position );
		boolean isSelected = ( selectedPosition == position );
		View convView = convertView;
		if( convertView == null ){
			convView = itemFactory.createView( inflater, item, parent, isSelected, position, this );
		}
		else{
			// The recycled view is returned as it is, and the return value of bindView is ignored.
			itemFactory.bindView( convertView, item, isSelected, position );
		}
		return convView;
	}

}
