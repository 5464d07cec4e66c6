/*
 * Supplies list rows for video quality profiles. Each ProfileEntry becomes a selectable item that
 * shows the quality's title string, checked when its id equals the quality given at construction.
 * The pager adapter in this package builds one of these for each recording-mode page.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valraren.common.camera.recorder.ProfileEntry;
import com.valraren.common.quality.VideoQualities;
import com.valraren.common.ui.CommonExclusiveSelectableItemLayout;

import java.util.List;

public class QualityListAdapter extends  BaseAdapter {

    protected Context context;
    protected List items;
    protected int selectedQuality;

    /**
     * No method here changes selectedQuality after construction, so showing a different choice
     * needs a new adapter.
     */
    public QualityListAdapter(Context context, List items, int selectedQuality) {
        this.context = context;
        this.items = items;
        this.selectedQuality = selectedQuality;
    }


    @Override
    public int getCount() {
        return items == null? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        Object item = getItem(position);
        // A new row is inflated only when there is no view to recycle, and a recycled view is
        // reused only if it already is the selectable item layout. Items that are not a
        // ProfileEntry, or a recycled view of another type, yield null.
        if(convertView == null){
            if(item instanceof ProfileEntry){
                ProfileEntry current = (ProfileEntry) item;
                CommonExclusiveSelectableItemLayout itemLayout = (CommonExclusiveSelectableItemLayout) VideoRecordingQualitySelectViewPager.inflate(context,  CommonExclusiveSelectableItemLayout.itemLayoutId, null);
                itemLayout.setText(context.getString(VideoQualities.getQualityTitle(current.getId())));
                if(current.getId() == selectedQuality){
                    itemLayout.setChecked(true);
                }
                else{
                    itemLayout.setChecked(false);
                }

                result = itemLayout;
            }
        }
        else{
            if(item instanceof ProfileEntry){
                if (convertView instanceof CommonExclusiveSelectableItemLayout) {
                    ProfileEntry current = (ProfileEntry) item;
                    CommonExclusiveSelectableItemLayout itemLayout = (CommonExclusiveSelectableItemLayout) convertView;
                    itemLayout.setText(context.getString(VideoQualities.getQualityTitle(current.getId())));
                    // Both branches set the check state explicitly, so a recycled row does not
                    // keep the state of the item it showed before.
                    if(current.getId() == selectedQuality){
                        itemLayout.setChecked(true);
                    }
                    else{
                        itemLayout.setChecked(false);
                    }
                    result = itemLayout;
                }
            }
        }
        return result;
    }




}
