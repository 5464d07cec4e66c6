/*
 * An ItemViewFactory that builds and rebinds CommonExclusiveSelectableItemLayout rows, asking
 * subclasses only for a label through getItemLabel. createView inflates a fresh row and wires up
 * the selection listener and position. bindView refreshes a recycled row's text, checked state and
 * position but keeps the listener it got at creation.
 */
package com.valraren.common.ui.listview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valraren.common.log.Logger;
import com.valraren.common.ui.CommonExclusiveSelectableItemLayout;
import com.valraren.common.ui.OnIndexCheckedListener;

public abstract class BaseItemViewFactory implements ItemViewFactory {

	@Override
	public View createView( LayoutInflater inflater, Object itemData, ViewGroup root, boolean isSelected, int position, OnIndexCheckedListener listener ) {
		CommonExclusiveSelectableItemLayout ceslil = null;
		try{
			// Passing root with attachToRoot false lets the layout take the parent's layout params
			// without being added to it. The list adds the returned view itself.
			ceslil = (CommonExclusiveSelectableItemLayout)inflater.inflate( CommonExclusiveSelectableItemLayout.itemLayoutId, root, false );
			ceslil.setText( getItemLabel( itemData ) );
			ceslil.setChecked( isSelected );
			ceslil.setOnSelectedValueListener( listener );
			ceslil.setPosition( position );
		}
		catch( Exception e ){
			Logger.logError( false, e.getMessage() );
			ceslil = null;
		}
		return ceslil;
	}

	@Override
	public View bindView( View v, Object itemData, boolean isSelected, int position ) {
		try{
			if( v instanceof CommonExclusiveSelectableItemLayout ){
				CommonExclusiveSelectableItemLayout ceslil = (CommonExclusiveSelectableItemLayout)v;
				ceslil.setText( getItemLabel( itemData ) );
				ceslil.setActivated( isSelected );
				ceslil.setChecked( isSelected );
				ceslil.setPosition( position );
			}
		}
		catch( Exception e ){
			Logger.logError( false, e.getMessage() );
		}
		// Always returns null. ItemFactoryAdapter ignores this result and returns the recycled
		// view it passed in.
		return null;
	}
	
	/**
	 * The default label is null. Subclasses override this method to supply the row text.
	 */
	public String getItemLabel( Object itemData ){
		return null;
	}

}
