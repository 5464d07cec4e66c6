/*
 * An empty marker interface that declares no methods for implementers to provide.
 */
package com.valraren.common.ui.listview.adapter;

public interface ListItemMarker {

}
