/*
 * Wraps an inflated layout that holds a ListView with id rCommonListView and a FlexibleTextView
 * with id rFlexibleTextView, and passes the adapter, listeners, checked position and title on to
 * them. Each setter looks the child up by id on every call and does nothing when it is missing, so
 * calls made before the children exist are lost rather than queued. Exceptions are logged and
 * swallowed.
 */
package com.valraren.camera4android.interfaces;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valraren.camera4android.R;
import com.valraren.common.log.Logger;
import com.valraren.common.ui.FlexibleTextView;

public class CameraPreferenceSelectView extends LinearLayout {
	
    public CameraPreferenceSelectView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public CameraPreferenceSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    @TargetApi(11)
    public CameraPreferenceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public CameraPreferenceSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }
    
    /**
     * Does no setup; the children must come from the layout this view is inflated from.
     */
    protected View initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    	return null;
    }

	/**
	 * The adapter is handed to the inner list, not to this layout, so it must be set again
	 * whenever the list is replaced.
	 */
	public void setAdapter(ListAdapter adapter) {
		try{
			ListView select_list = (ListView) this.findViewById(R.id.rCommonListView);
			if(select_list != null){
				select_list.setAdapter(adapter);
		    }
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		try{
			ListView select_list = (ListView) this.findViewById(R.id.rCommonListView);
			if(select_list != null){
				select_list.setOnItemClickListener(listener);
		    }
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		try{
			ListView select_list = (ListView) this.findViewById(R.id.rCommonListView);
			if(select_list != null){
				select_list.setOnItemSelectedListener(listener);
		    }
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}

	public void setSelectedItemPosition(int position) {
		try{
			ListView select_list = (ListView) this.findViewById(R.id.rCommonListView);
			if(select_list != null){
				// setItemChecked only marks the row when the list's choice mode allows checking;
				// in the default no-choice mode the call changes nothing visible.
				select_list.setItemChecked(position, true);
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}

	/**
	 * Goes through updateText on the FlexibleTextView rather than setText.
	 */
	public void setText(String text) {
		try{
			FlexibleTextView select_title = (FlexibleTextView) this.findViewById(R.id.rFlexibleTextView);
			if(select_title != null){
				select_title.updateText(text);
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}
}
