package com.valraren.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;

/**
 * Keeps at most one CheckableWidget child checked, stores its id in checkedId and reports each
 * selection to the listener.
 */
public class CommonCheckableLayout extends LinearLayout implements CheckedChangeWidgetListener {
	
	protected OnCheckableItemSelectedListener checkedChangeListener;
	protected ViewGroup.OnHierarchyChangeListener hierarchyListener;
	
	protected int checkedId = View.NO_ID;
	// Guards against re-entrant check changes while another child is being unchecked.
	protected boolean updating = false;

	public CommonCheckableLayout(Context context) {
		super(context);
		initListeners(context, null, 0, 0);
	}

	public CommonCheckableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners(context, attrs, 0, 0);
	}

	public CommonCheckableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners(context, attrs, defStyle, 0);
	}

	public CommonCheckableLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initListeners(context, attrs, defStyle, defStyleRes);
	}

	private void setChildChecked(int id, boolean checked) {
		View view = findViewById(id);
		if(view != null && view instanceof CheckableWidget) {
			CheckableWidget child = (CheckableWidget) view;
			child.setChecked(checked);
		}
	}

	private void setCheckedId(int id) {
		checkedId = id;
		if(checkedChangeListener != null) {
			checkedChangeListener.onItemSelected(this, checkedId);
		}
	}

	protected View initListeners(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		try {
			hierarchyListener = new CheckableHierarchyListener(this);
			super.setOnHierarchyChangeListener(hierarchyListener);
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void onCheckedChanged(CommonCheckaleView buttonView, boolean isChecked) {
		// Unchecking the previous child may call back into this method. While updating is set,
		// those calls do nothing, so checkedId is not overwritten by the child being cleared. An
		// unchecked child is never stored as the selection.
		if(!updating && isChecked) {
			// uncheck last selected item. - if checkedId isn't NO_ID.
			updating = true;
			if(checkedId != View.NO_ID) {
				setChildChecked(checkedId, false);
			}
			updating = false;
			setCheckedId(buttonView.getId());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addView(View view, int position, android.view.ViewGroup.LayoutParams params) {
		// A child that is added already checked takes over the selection. The previous child is
		// unchecked before the new one joins the layout.
		if(view instanceof CheckableWidget) {
			CheckableWidget checkable = (CheckableWidget) view;
			if(checkable.isChecked()) {
				updating = true;
				if(checkedId != View.NO_ID) {
					setChildChecked(checkedId, false);
				}
				updating = false;
				// The id that the hierarchy listener would give it later is given now, so the
				// selection names this child.
				if(view.getId() == View.NO_ID) {
					view.setId(ViewHelper.generateViewId());
				}
				setCheckedId(view.getId());
			}
		}
		super.addView(view, position, params);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override 
	protected void onFinishInflate() {
		super.onFinishInflate();
		// checkedId is only set at this point if addView saw a checked child during inflation.
		// That child is checked again and the listener is notified.
		if(checkedId != View.NO_ID) {
		// if an item is already checked, apply it right now.
		updating = true;
		setChildChecked(checkedId, true);	
		updating = false;
		setCheckedId(checkedId);
		}
	}

	public void setOnCheckedChangeListener(OnCheckableItemSelectedListener listener) {
		checkedChangeListener = listener;
	}
}
