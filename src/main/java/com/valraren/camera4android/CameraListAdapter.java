package com.valraren.camera4android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valraren.common.ui.listview.adapter.ItemViewProvider;
import com.valraren.common.ui.listview.adapter.ProvidedViewAdapter;

import java.util.List;

public class CameraListAdapter extends ProvidedViewAdapter
{
	/** 
	 * Constructor 
	 * @param context  - visual context
	 * @param items - a list of ListItem objects
	 * */  
	public CameraListAdapter(Context context, List items)
	{  
		super(context, items);  
    }
	
	@Override  
    public int getViewTypeCount ()  
	{  
	    return 3;  
    }
	
    @Override 
    public int getItemViewType (int position)
    {  
    	Object itemInfo = getItem(position);
    	if (itemInfo instanceof ItemViewProvider)
    	{
    		ItemViewProvider item = (ItemViewProvider)itemInfo;
    		// Maps an item's layout to its view type:
    		// plain item 2, checkable item 1.
    		switch (item.getLayoutResId()) 
    		{
    			case R.layout.common_listview_item_layout: 
    				return 2;
			
    			case R.layout.common_listview_checkable_item_layout:  
    				return 1;
    		}
    	}
    	// Items that are not providers, or that use other layouts, get the base type.
    	return super.getItemViewType (position);  
    }  
  
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    { 
    	return super.getView(position, convertView, parent);
    } //END getView(...)
}
