/*
 * Holds the data for one selectable number row: the number, its first checked state and a
 * listener. createView inflates the row layout, applies that state and text, and registers this
 * object on the radio button. Checking the button then passes the number to the listener. Only an
 * inflated root of type ListViewItemSelectableNumber is set up; any other root is returned as
 * inflated.
 */
package com.valraren.common.ui.listview.adapter.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.valraren.resources.LayoutIds;
import com.valraren.resources.ViewIds;
import com.valraren.common.log.Logger;
import com.valraren.common.ui.FlexibleTextView;
import com.valraren.common.ui.listview.adapter.ItemViewProvider;

public class SelectableNumberItem implements CompoundButton.OnCheckedChangeListener, ItemViewProvider {
    public static final int LAYOUT_ID = LayoutIds.common_listview_selectable_number;

    protected int number;
    protected boolean checked;
    protected NumberSelectionListener listener;

    public SelectableNumberItem(int number, boolean checked, NumberSelectionListener listener){
        super();
        this.number = number;
        this.checked = checked;
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        try {
            // A null inflater gives null, and so does any exception caught below.
            if(inflater == null){
                return null;
            }
            View contentView = inflater.inflate(LAYOUT_ID, parent, false);
            if(contentView instanceof ListViewItemSelectableNumber){
                ListViewItemSelectableNumber item = (ListViewItemSelectableNumber) contentView;

                RadioButton radioButton = (RadioButton) contentView.findViewById(ViewIds.rRadioButtonCommonExclusiveItemLayout);
                // The row's checked flag and drawable state follow the selection too.
                item.setChecked(checked);
                if (radioButton != null) {
                    radioButton.setChecked(checked);
                    // Listens after the first state is set, so only a later check is reported.
                    radioButton.setOnCheckedChangeListener(this);
                }

                FlexibleTextView itemTextView = (FlexibleTextView) contentView.findViewById(ViewIds.rFlexibleTextViewCommonExclusiveItemLayout);
                if(itemTextView != null){
                    // For example, number 12 is shown as "12".
                    itemTextView.updateText(String.valueOf(number));
                }
            }
            return contentView;
        }catch (Exception e){
            Logger.logError(false, e.getMessage());
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is not reported, and the checked field is left as it is. For example,
        // checking the row for 5 calls onNumberSelected(5).
        if(this.listener != null && isChecked){
            this.listener.onNumberSelected(this.number);
        }
    }







}
