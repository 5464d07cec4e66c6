/*
 * Backs a list view with a raw List, inflating one fixed row layout per position. Rows whose item
 * is a File are labelled with the last segment of its path. setItems replaces the list and asks
 * attached views to redraw. A null list counts as empty throughout.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valraren.camera4android.R;

import java.io.File;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

    final CommonDirectorySelectorView selector;

    protected LayoutInflater inflater;
    /**
     * May be null. getCount reports 0 and getItem reports null in that case.
     */
    protected List items;

    public FileListAdapter(CommonDirectorySelectorView directorySelector, Context context, List items) {
        this.selector = directorySelector;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
        // Without this notification the list view would keep showing the old rows.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return items != null
                &&  position < items.size() ?
                items.get(position) :
                null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object obj = getItem(position);

        // Inflates only when the list view offers no recycled row to reuse.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.common_listview_item_fixed_layout, parent, false);

        if(obj instanceof File)
        {
            File file = (File)obj;

            TextView textView = (TextView)convertView.findViewById(R.id.rTextView);
            if(textView!=null) {
                String fullPath = file.getPath();
                // The slash is kept, so "/sdcard/DCIM" is shown as "/DCIM".
                String textName = fullPath.substring(fullPath.lastIndexOf("/"));
                textView.setText(textName);
            }
        }

        return convertView;
    }
}
