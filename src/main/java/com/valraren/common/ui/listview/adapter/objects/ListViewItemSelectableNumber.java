/*
 * Defines a list row that acts as a checkable item. It keeps its own checked flag, copies it onto
 * a child radio button, and adds the checked attribute to its drawable state so that the
 * background set when it is built can show the selection. Text goes into a child text view. The
 * children are looked up only in onFinishInflate, so before inflation finishes setChecked only
 * updates the flag and drawable state, and setText does nothing.
 */
package com.valraren.common.ui.listview.adapter.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.valraren.resources.AttrIds;
import com.valraren.resources.DrawableIds;
import com.valraren.resources.ViewIds;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.FlexibleTextView;
import com.valraren.common.ui.listview.adapter.ViewTypeHolder;

public class ListViewItemSelectableNumber extends LinearLayout implements Checkable, ViewTypeHolder{
    /**
     * Holds one state set, and its length is the count of extra slots reserved in the drawable
     * state array.
     */
    static final int[][] CHECKED_STATE_SET = {
            {AttrIds.checked}
    };
    protected RadioButton radioButton;
    protected FlexibleTextView textView;
    protected boolean checked = false;

    public ListViewItemSelectableNumber(Context context) {
        super(context);
        this.initView(context, null, 0, 0);
    }

    public ListViewItemSelectableNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0, 0);
    }

    public ListViewItemSelectableNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs, defStyleAttr, 0);
    }

    public ListViewItemSelectableNumber(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every constructor routes here to set the background. A failure is logged and not thrown, so
     * the row still builds without it. The method returns null.
     */
    protected View initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        try{
            ViewHelper.setBackgroundResource(this, DrawableIds.drawable_listview_item_selectable_number);
        }catch(Exception e){
            Logger.logError(false, e.getMessage());
        }
        return null;
    }

    /**
     * Always reports type 0. setViewType ignores its argument, so this value cannot change.
     */
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState= null;
        try {
            // Asks for extraSpace plus one slot, so merging the checked attribute has room in the
            // array.
            drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);
            if(isChecked()){
                mergeDrawableStates(drawableState, CHECKED_STATE_SET[0]);
            }
            return drawableState;
        }catch(Exception e){
            Logger.logError(false, e.getMessage());
            // If building or merging the state fails, the state without the checked attribute is
            // used instead.
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If either id is missing from the inflated layout, the field stays null and later calls
        // skip that child.
        this.radioButton = (RadioButton) this.findViewById(ViewIds.rRadioButtonCommonExclusiveItemLayout);
        this.textView = (FlexibleTextView) this.findViewById(ViewIds.rFlexibleTextViewCommonExclusiveItemLayout);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(this.radioButton != null){
            this.radioButton.setChecked(checked);
        }
        // Makes the view rebuild its state through onCreateDrawableState, so the background
        // follows the new flag.
        this.refreshDrawableState();
    }

    public void setText(int value){
        // For example, 7 is shown as "7".
        this.setText(String.valueOf(value));
    }

    public void setText(String text){
        if(this.textView != null){
            try {
                this.textView.updateText(text);
            }catch (Exception e) {
                Logger.logError(false, e.getMessage());
            }
        }
    }

    @Override
    public void setViewType(int value) {
        //do nothing
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the radio button and drawable state flip along with the flag.
        this.setChecked(!this.checked);
    }


}
