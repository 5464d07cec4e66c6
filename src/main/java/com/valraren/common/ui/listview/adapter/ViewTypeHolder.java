/*
 * Implemented by row views that store the view type an adapter gives them.
 */
package com.valraren.common.ui.listview.adapter;

public interface ViewTypeHolder {
	public void setViewType( int viewType );
}
