/*
 * Backs a list with a raw List that setItems can swap, and each swap triggers a refresh. Rows
 * reuse one fixed item layout, and only File entries get a label.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valraren.resources.LayoutIds;
import com.valraren.resources.ViewIds;

import java.io.File;
import java.util.List;

/**
 * List adapter showing each directory by the last segment of its path.
 */
public class DirectoryListAdapter
	extends BaseAdapter {

	final CommonDirectorySelectorView owner;

	protected LayoutInflater inflater;

	protected List items;

	public DirectoryListAdapter(CommonDirectorySelectorView view,
								Context context,
								List files) {
		super();
		this.owner = view;
		this.inflater = LayoutInflater.from(context);
		this.items = files;
	}

	public void setItems(List files) {

		this.items = files;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so no rows show.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int index) {

		// An index at or past the end yields null.
		Object item = (items == null) || (index >= items.size()) ? null : items.get(index);
		return item;
	}

	@Override
	public long getItemId(int index) {

		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {

		Object item = getItem(index);
		if (view == null) {
			// A recycled row keeps its previous label unless the new item is a File.
			view = inflater.inflate(LayoutIds.common_listview_item_fixed_layout, parent, false);
		}
		if (item instanceof File) {
			File file = (File) item;
			TextView tv = (TextView) view.findViewById(ViewIds.rTextView);
			if (tv != null) {
				String name = file.getPath();
				// Keeps the leading slash, so a path /data/photos is shown as /photos.
				String lastName = name.substring(name.lastIndexOf("/"));
				tv.setText(lastName);
			}
		}
		return view;
	}
}
