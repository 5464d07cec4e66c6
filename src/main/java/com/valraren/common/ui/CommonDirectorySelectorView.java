/*
 * Lists directories in a child ListView and lets the user move through them. The adapter is built
 * from the external storage root during construction. When attached, the child ListView found by
 * id gets that adapter and this click handler, and the view navigates to the root without
 * notifying. Clicking a File entry navigates into it and notifies. navigateTo swaps the adapter
 * items and shows the path in a child text view. Notification hands the path to each TextFormatter
 * in directoryItems. The child lookups by id only succeed once those children exist.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valraren.common.log.Logger;
import com.valraren.resources.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonDirectorySelectorView extends LinearLayout implements 
AdapterView.OnItemClickListener, 
AdapterView.OnItemSelectedListener {

	/**
	 * Every element is cast to TextFormatter when notifying. While this is null, notification does
	 * nothing.
	 */
	protected List directoryItems;
	protected DirectoryListAdapter adapter;
	
	public CommonDirectorySelectorView(Context context) {
		super(context);
		initAdapter(context, null, 0, 0);
	}

	public CommonDirectorySelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter(context, attrs, 0, 0);
	}

	public CommonDirectorySelectorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAdapter(context, attrs, defStyle, 0);
	}

	public CommonDirectorySelectorView(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initAdapter(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * If listing or adapter creation throws, the error is logged and adapter stays null.
	 */
	protected View initAdapter(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		try {
			adapter = new DirectoryListAdapter(this, getContext(), 
					listDirectory(Environment.getExternalStorageDirectory().getAbsolutePath()));
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return null;
	}

	public void notifyDirectoryChanged(String directory) {
		try {
			if(directoryItems != null) {
				// Each formatter receives the same new path. A cast failure on any element stops
				// the loop and is logged.
				for(TextFormatter item : (List<TextFormatter>) directoryItems) {
					item.format(directory);
				}
			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public void navigateTo(String directoryPath, boolean notify) {
		TextView textDirectory = (TextView) findViewById(ViewIds.rFlexibleTextView);
		// setItems receives null when listDirectory cannot list the path.
		adapter.setItems(listDirectory(directoryPath));
		if(textDirectory != null) {
			textDirectory.setText(directoryPath);
		}
		
		// The first navigation from onAttachedToWindow passes false, so listeners are only told
		// about user moves.
		if(notify) {
			notifyDirectoryChanged(directoryPath);
		}
	}

	/**
	 * Lists the parent directory followed by the filtered entries of the given directory,
	 * or returns <code>null</code> if the directory cannot be listed.
	 */
	public List listDirectory(String directoryPath) {
	    // The parent directory goes first, so the top list entry always leads up a level.
	    File dir = new File(directoryPath);
	    // File.listFiles returns null if the path is not a directory or cannot be read.
	    // DirectoryFilter decides which entries are kept.
	    File[] files = dir.listFiles(new DirectoryFilter(this));
	    List returnValues = null;
	    if(files != null) {
	        returnValues = new ArrayList();
	    	String parent = new File(directoryPath).getParent();
	    	// At a root such as "/", getParent is null and no up entry is added. For "/a/b", the
	    	// first item is "/a".
	    	if(parent != null) {
		    	File up = new File(parent); 
		    	returnValues.add(up);
	    	}
	    	for (File file : files) {
	            returnValues.add(file);
	        }
	    }
	    return returnValues;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ListView list = (ListView) findViewById(ViewIds.rListView);
		if(list != null) {
			list.setAdapter(adapter);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			list.setOnItemClickListener(this);
			list.setOnItemSelectedListener(this);
		}
		// Runs on every attach, so reattaching resets the view to the storage root.
		navigateTo(Environment.getExternalStorageDirectory().getAbsolutePath(), false);
	}

	/**
	 * The up entry is also a File, so clicking it moves to the parent. Items that are not Files
	 * are ignored.
	 */
	public void onItemClick(AdapterView parent, View view, int position, long index) {
		Object object = parent.getItemAtPosition(position);
		if(object instanceof File) {
			File file = (File) object;
			navigateTo(file.getAbsolutePath(), true);
		}
	}

	public void onItemSelected(AdapterView parent, View view, int position, long index) {
	}

	public void onNothingSelected(AdapterView parent) {
	}

	/**
	 * Has no effect if called before the cancel button child exists.
	 */
	public void setCancelButtonOnClickLIstener(OnClickListener listener) {
		Button button = (Button) findViewById(ViewIds.rButtonCancel);
		if(button != null) {
			button.setOnClickListener(listener);
		}
	}

	public void setOKButtonOnClickListener(OnClickListener listener){
		Button button = (Button) findViewById(ViewIds.rButtonOK);
		if(button != null) {
			button.setOnClickListener(listener);
		}
	}
}
