/*
 * Lets the user browse and pick a directory, starting at external storage. The list shows the
 * parent first and then the subdirectories of the current path. Clicking a row moves into that
 * directory. Each move refreshes the list and a label coloured by writability, then notifies the
 * registered StringResolver listeners through onPathChanged. When the view attaches, it wires the
 * list and the OK and Cancel buttons and registers the enclosing Camera4AndroidUserInterface as a
 * listener. onPathSelected goes out through notifyPathSelected.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.R;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonDirectorySelectorView extends LinearLayout 
											  implements AdapterView.OnItemClickListener, 
											  			 AdapterView.OnItemSelectedListener  {

	/**
	 * The directory last passed to setCurrentDirectory; it is replaced on every navigation.
	 */
	protected File currentDirectory = null;
	protected FileListAdapter adapter = null;
	/**
	 * A raw list that holds StringResolver instances; it stays null until the first addListener
	 * call.
	 */
	protected List listeners = null;
	
	public CommonDirectorySelectorView(Context context) {
		super(context);
		initialize(context, null, 0, 0);
	}

	public CommonDirectorySelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs, 0, 0);
	}

	public CommonDirectorySelectorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs, defStyle, 0);
	}

	public CommonDirectorySelectorView(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initialize(context, attrs, defStyle, defStyleRes);
	}

	protected View initialize(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

		try {								
			
			// The adapter is built here from the external storage root, before any child views
			// exist. Without it, a later setCurrentDirectory would have no adapter to refill. An
			// exception here is only logged and leaves the adapter null.
			adapter = new  FileListAdapter(this, getContext(), 	listDirectories(Environment.getExternalStorageDirectory().getAbsolutePath()));			
			
		} catch (Exception e) {
			Logger.logError(false, e. getMessage());
		}
		
		return null;
	}

	/**
	 * Duplicates are not filtered here, so a listener added twice is notified twice.
	 * onAttachedToWindow checks contains before calling this method.
	 */
	public void addListener(StringResolver listener) {
		
		try {
			
			if (listeners == null) {
				
				listeners = new ArrayList();
				
				if (listeners == null ) {
					return;
				}
			}
			
			listeners.add(listener);
			
		} catch (Exception e) {
			Logger.logError(false, e. getMessage());
		}
	}

	
	/**
	 * Listeners are called in the order they were added. The try wraps the whole loop, so an
	 * exception from one listener is logged and the listeners after it are skipped.
	 */
	public void notifyPathChanged(String path) {
		try {
			
			if (listeners != null) {
				
				for (StringResolver resolver : (List<StringResolver>)listeners) {
					resolver.onPathChanged(path);
				}
				
			}
			
		} catch (Exception e) {
			Logger.logError(false, e. getMessage());
		}
	}
	
	/**
	 * Refreshes the list for path, then updates the label. With create false, for example the
	 * first call on attach, the display changes but listeners are not told.
	 */
	public void setCurrentDirectory(String path, boolean create) {
		
		TextView textView =  (TextView) findViewById(R.id.rFlexibleTextView);
		
		currentDirectory = new File(path);
		
		adapter.setItems(listDirectories(path));
		
		if (textView != null) {
			
			// For example, "/sdcard" is shown as "/sdcard/Camera4Android", and a path already
			// ending in that suffix is shown unchanged. The tag is set only in that second case.
			if(!path.endsWith("/Camera4Android")) {
				textView.setText(path + "/Camera4Android");
			} else {
				textView.setText(path);
				textView.setTag(path);
			}
						
			// The colour reflects whether the path itself is writable: half-transparent green if
			// it is, half-transparent red if not.
			if (currentDirectory.canWrite()) {				
				textView.setBackgroundColor(Color.argb(127, 0, 255, 0));				
			} else {				
				textView.setBackgroundColor(Color.argb(127, 255, 0, 0));				
			}	
		}
		
		
		if (create) {
			notifyPathChanged(path);
		}

	}
	
	
	/**
	 * Same fan-out as notifyPathChanged, but it calls onPathSelected. An exception from one
	 * listener likewise skips the rest.
	 */
	public void notifyPathSelected(String key) {
		
		try {
			
			if (listeners != null) {
				
				for (StringResolver resolver : (List<StringResolver>)listeners) {
					resolver.onPathSelected(key);
				}
				
			}
			
		}  catch (Exception e) {
			Logger.logError(false, e. getMessage());
		}
		
	}
	
	/**
	 * Returns null when listFiles returns null, which happens when path is not a readable
	 * directory. Otherwise it returns the parent, if any, followed by the child directories that
	 * DirectoryOnlyFileFilter accepts. For example, "/storage/emulated/0" yields
	 * "/storage/emulated" first, then its subdirectories. "/" has no parent, so only its children
	 * appear.
	 */
	public List listDirectories(String path) {
	
		List directories = null;
		
		File directory = new File(path);
		
		File[] files = directory.listFiles(new DirectoryOnlyFileFilter(this));
		
			if (files == null) {
				directories = null;
			} else {
			
				directories = new ArrayList<File>();
				
				directory = new File(path);
					
				String parentPath = directory.getParent();
					
				// the parent directory comes first so the user can navigate up
				if (parentPath != null) {
					directories.add(new File(parentPath));
				}
			
				for (File file : files) {
					
					directories.add(file);
				}
			}
		
		return directories;
	}

	@Override
	protected void finalize() throws Throwable {
		
		super.finalize();
	}

	/**
	 * The order matters: the list gets its adapter before setCurrentDirectory fills it, and the
	 * button listeners are set last. Any exception on the way is logged, and the remaining steps
	 * are skipped.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		try {
			   	
			ListView listView = (ListView)findViewById(R.id.rListView);

			if (listView != null) {
				
				listView.setAdapter(adapter);
			    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			    listView.setOnItemClickListener(this);
			    listView.setOnItemSelectedListener(this);
			}
			
			
			setCurrentDirectory(Environment.getExternalStorageDirectory().getAbsolutePath(), false);
			
			ViewParent viewParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
			
			// The contains check stops a repeated attach from registering the same interface
			// twice.
			if (viewParent != null && (listeners == null || !listeners.contains(viewParent))) {
				addListener((Camera4AndroidUserInterface)viewParent);
			}
			
			setOKButtonOnClickListener(new DirectorySelectorConfirmListener(this));
			setCancelButtonOnClickLIstener(new DirectorySelectorDismissListener(this));
			
		} catch (Exception e) {
			Logger.logError(false, e. getMessage());
		}
	}

	/**
	 * The parent row is also a File, so clicking it moves up a level. Every click notifies
	 * listeners, because create is true.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		Object object = parent.getItemAtPosition(position);
	
		if (object instanceof File) {
		
			File selectedDirectory = (File)object;
			
			setCurrentDirectory(selectedDirectory.getAbsolutePath(), true);
		}
		
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		
	
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
			
	}


	
	public void setCancelButtonOnClickLIstener(OnClickListener listener) {
		
		Button button = (Button) findViewById(R.id.rButtonCancel);
		
		if (button != null) {
			button.setOnClickListener(listener);
		}
	}
	
	public void setOKButtonOnClickListener(OnClickListener listener) {
		
		Button button = (Button) findViewById(R.id.rButtonOK);
		
		if (button != null) {
			button.setOnClickListener(listener);
		}
	}
}
