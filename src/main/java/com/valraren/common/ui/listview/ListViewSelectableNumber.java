/*
 * A ListView that allows a single choice and lists every integer from minValue to maxValue as its
 * own row. The bounds are read from XML attributes when the view is inflated. A NumberRangeAdapter
 * is built from the bounds and attached during construction, so setCurrentValue only has to
 * forward to it.
 */
package com.valraren.common.ui.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.valraren.common.log.Logger;
import com.valraren.common.ui.listview.adapter.NumberRangeAdapter;
import com.valraren.resources.StyleableIds;

public class ListViewSelectableNumber extends ListView{
	
	protected int minValue;
	protected int maxValue;
	
	protected NumberRangeAdapter adapter;

	public ListViewSelectableNumber(Context context) {
		super(context);
		initAttributesAndAdapter( context, null, 0, 0 );
	}

	public ListViewSelectableNumber(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttributesAndAdapter( context, attrs, defStyle, 0 );
	}

	public ListViewSelectableNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributesAndAdapter( context, attrs, 0, 0 );
	}
	
	public ListViewSelectableNumber( Context context, AttributeSet attrs, int defStyle, int defStyleRes ){
		super( context, attrs, defStyle, defStyleRes );
		initAttributesAndAdapter( context, attrs, defStyle, defStyleRes );
	}
	
	protected View initAttributesAndAdapter( Context context, AttributeSet attrs, int defStyle, int defStyleRes ){
		try{
			// When inflated, a missing minValue or maxValue falls back to 0, so a tag with neither
			// attribute shows a single row, 0. When built in code without attributes, the range
			// runs from 0 to Integer.MAX_VALUE.
			if( attrs != null ){
				TypedArray ta = context.obtainStyledAttributes( attrs, StyleableIds.ListViewSelectableNumber );
				minValue = ta.getInteger( StyleableIds.ListViewSelectableNumber_minValue, 0 );
				maxValue = ta.getInteger( StyleableIds.ListViewSelectableNumber_maxValue, 0 );
				ta.recycle();
			}
			else{
				minValue = 0;
				maxValue = Integer.MAX_VALUE;
			}
			adapter = new NumberRangeAdapter( context, minValue, maxValue );
			setAdapter( adapter );
			setChoiceMode( ListView.CHOICE_MODE_SINGLE );
		}
		catch( Exception e ){
			Logger.logError( false, e.getMessage() );
		}
		return null;
	}
	
	/**
	 * Only records the value in the adapter and does not refresh the list, so rows show the new
	 * selection when they are next built.
	 */
	public void setCurrentValue( int value ){
		if( adapter != null ){
			adapter.setSelectedValue( value );
		}
	}
}
