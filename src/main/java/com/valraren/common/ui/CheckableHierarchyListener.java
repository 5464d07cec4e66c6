package com.valraren.common.ui;

import android.view.View;
import android.view.ViewGroup;

import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;

/**
 * Registers the owning <code>CommonCheckableLayout</code> as checked-change listener of its
 * checkable children and forwards hierarchy events to an optional delegate.
 *
 * @see android.view.ViewGroup.OnHierarchyChangeListener
 */
public class CheckableHierarchyListener
	implements ViewGroup.OnHierarchyChangeListener {

	final CommonCheckableLayout layout;

	protected ViewGroup.OnHierarchyChangeListener delegate;

	protected CheckableHierarchyListener(CommonCheckableLayout layout) {

		this.layout = layout;
	}

	/**
	 * Gives a checkable child an id if it has none and registers the layout as its listener.
	 *
	 * @param parent
	 * [in] The view the child was added to
	 * @param child
	 * [in] The added child
	 */
	@Override
	public void onChildViewAdded(View parent, View child) {

		Logger.logInfo();
		// Only direct children that implement CheckableWidget are wired; other views go to the
		// delegate only.
		if ((parent == layout) && (child instanceof CheckableWidget)) {
			if (child.getId() == View.NO_ID) {
				// A child without an id gets a generated one, so it can be identified by id.
				child.setId(ViewHelper.generateViewId());
			}
			Logger.logInfo(false, "id = " + child.getId());
			CheckableWidget checkable = (CheckableWidget) child;
			checkable.setOnCheckedChangeWidgetListener(layout);
		}

		// The optional delegate sees every add, after the layout's own handling.
		if (delegate != null) {
			delegate.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {

		if ((parent == layout) && (child instanceof CheckableWidget)) {
			CheckableWidget checkable = (CheckableWidget) child;
			// Unregistering keeps a removed child from reporting check changes to the layout.
			checkable.setOnCheckedChangeWidgetListener(null);
		}

		if (delegate != null) {
			delegate.onChildViewRemoved(parent, child);
		}
	}
}
