/*
 * Labels a row with the item itself when it is a String, and with an empty string otherwise.
 */
package com.valraren.common.ui.listview.adapter;

public class StringItemViewFactory extends BaseItemViewFactory {
	
	@Override
	public String getItemLabel( Object itemData ){
		String label = "";
		if( itemData instanceof String ){
			label = (String)itemData;
		}
		return label;
	}

}
