/*
 * An adapter that computes its items on demand instead of holding a list. Index i maps to the
 * number minValue + i, wrapped in a new SelectableNumberItem that records whether it equals
 * selectedValue and gets this adapter as its listener. For min 5 and max 9 there are five rows, 5
 * through 9, and index 2 is the number 7 with id 7.
 */
package com.valraren.common.ui.listview.adapter;

import android.content.Context;

import com.valraren.common.ui.listview.adapter.objects.NumberSelectionListener;
import com.valraren.common.ui.listview.adapter.objects.SelectableNumberItem;

public class NumberRangeAdapter extends ProvidedViewAdapter implements NumberSelectionListener{
	
	protected int minValue;
	protected int maxValue;
	/**
	 * Starts at 0, so when the range includes 0 that row shows as selected until a value is set.
	 */
	protected int selectedValue;

	public NumberRangeAdapter(Context context, int minValue, int maxValue) {
		super( context, null );
		this.maxValue = maxValue;
		this.minValue = minValue;
	}
	
	public void setSelectedValue( int selectedValue ){
		this.selectedValue = selectedValue;
	}

	@Override
	public void onNumberSelected( int number ) {
		selectedValue = number;
		// Refreshing makes each visible row rebuild with the new selected flag.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ( maxValue - minValue ) + 1;
	}

	@Override
	public Object getItem( int index ) {
		int number = index + minValue;
		return new SelectableNumberItem( number, ( number == selectedValue ), this );
	}

	@Override
	public long getItemId( int index ) {
		return minValue + index;//since its an ordered list of values
	}

}
