package com.valraren.camera4android.interfaces;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.SelectableListItem;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;

/*
 * Camera preference list view
 */
public class CameraPreferenceListView extends ListView implements AdapterView.OnItemClickListener,
			AdapterView.OnItemSelectedListener {
	
	/**
	 * Android Constructor
	 * 
	 * @param context
	 */
	public CameraPreferenceListView(Context context) {
		super(context);
		// Initialize view
		initListeners(context, null, 0, 0);
	}
	
	/**
	 * Android Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public CameraPreferenceListView(Context context, AttributeSet attrs){
		super(context, attrs);
		// Initialize view
		initListeners(context, attrs, 0, 0);
	}
	
	/**
	 * Android Constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	@TargetApi(11)
	public CameraPreferenceListView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		// Initialize view
		initListeners(context, attrs, defStyleAttr, 0);
	}
	
	/**
	 * Android Constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 * @param defStyleRes
	 */
	@TargetApi(21)
	public CameraPreferenceListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
		// Initialize view
		initListeners(context, attrs, defStyleAttr, defStyleRes);
	}
	
	/**
	 * The list registers itself for both events. Only clicks do anything; the return value is
	 * always null.
	 */
	protected View initListeners(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		try{
			setOnItemClickListener(this);
			setOnItemSelectedListener(this);
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return null;
	}
	
	@Override
	protected void onAttachedToWindow(){
		try{
			super.onAttachedToWindow();
			// Get main container view
		    ViewParent parent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
		    if(parent != null){
		    	Camera4AndroidUserInterface userInterface = (Camera4AndroidUserInterface) parent;
		    	// The adapter is replaced with the container's current one on every attach.
		    	// Without that ancestor, the list keeps its previous adapter.
		    	setAdapter(userInterface.getCameraPreferenceAdapter());
		    }
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id){
		Object item = parent.getItemAtPosition(position);
		// Items that are not SelectableListItem, including null, are ignored.
		if(item instanceof SelectableListItem){
			((SelectableListItem)item).performAction();
			// Rows are rebuilt, so check boxes show the toggled state.
			invalidateViews();
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Do nothing
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// Do nothing
	}	
}
