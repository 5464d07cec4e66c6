/*
 * A list adapter whose items build their own row views. Each item that implements ItemViewProvider
 * creates a new view on every getView call, and any other item gives a null view. Rows that are
 * ViewTypeHolders receive the view type the adapter reports for their index.
 */
package com.valraren.common.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ProvidedViewAdapter extends BaseAdapter {
	
	protected LayoutInflater inflater;
	protected List items;

	public ProvidedViewAdapter( Context context, List items) {
		super();
		this.inflater = LayoutInflater.from( context );
		this.items = items;
	}

	@Override
	public int getCount() {
		return ( items == null ? 0 : items.size() );
	}

	@Override
	public Object getItem( int index ) {
		// There is no bounds check, so an index out of range throws from List.get.
		return ( items == null ? null : items.get( index ) );
	}

	@Override
	public long getItemId( int index ) {
		return 0;
	}

	@Override
	public View getView( int index, View convertView, ViewGroup parent ) {
		View v = null;
		Object item = getItem( index );
		if( item != null && item instanceof ItemViewProvider ){
			ItemViewProvider viewProvider = (ItemViewProvider)item;
			// convertView is never reused, so every call builds a new row.
			v = viewProvider.createView( inflater, parent );
			// BaseAdapter's default getItemViewType returns 0 unless a subclass overrides it.
			if( v instanceof ViewTypeHolder ){
				( (ViewTypeHolder)v ).setViewType( getItemViewType( index ) );
			}
		}
		return v;
	}

}
