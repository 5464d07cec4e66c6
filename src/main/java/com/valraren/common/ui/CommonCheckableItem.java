/*
 * Base for checkable layout items: a subclass inflates its content into this LinearLayout through
 * inflateContent and supplies isChecked, and onCreateDrawableState then adds the checked attribute
 * so the selectable background can show it. The camera-control callbacks and preference getters
 * are empty defaults for subclasses to override.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valraren.common.camera.api.listener.CameraControlListener;
import com.valraren.common.log.Logger;
import com.valraren.common.log.SdkVersion;
import com.valraren.resources.AttrIds;
import com.valraren.resources.DrawableIds;

public abstract class CommonCheckableItem
	extends LinearLayout
	implements Checkable, CameraControlListener {

	/**
	 * Holds one state set per extra slot; onCreateDrawableState reserves the length of this array
	 * on top of the caller's extra space, so it must match what gets merged.
	 */
	static final int[][] checkedStateSets = {{AttrIds.checked}};

	protected int layoutResId;

	public CommonCheckableItem(Context context) {

		super(context);
	}

	public CommonCheckableItem(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	public CommonCheckableItem(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public CommonCheckableItem(Context context, AttributeSet attrs, int defStyle,
							   int defStyleRes) {

		super(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * Returns the added content view, or null if any step throws; by then the background may
	 * already have been replaced. The layout is inflated without a parent, so its root's own
	 * layout params are dropped and MATCH_PARENT is used on both axes.
	 */
	@SuppressWarnings("deprecation")
	protected View inflateContent(Context context, AttributeSet attrs, int defStyle,
								  int defStyleRes, int layoutId) {

		View contentView = null;
		try {
			// setBackground exists only from API 16, so older platforms take the deprecated
			// setter.
			if (SdkVersion.isSdkBelow(16)) {
				setBackgroundDrawable(context.getResources().getDrawable(
					DrawableIds.drawable_common_selectable_item_layout));
			}
			else {
				setBackground(context.getResources().getDrawable(
					DrawableIds.drawable_common_selectable_item_layout));
			}

			LayoutInflater inflater = LayoutInflater.from(context);

			LinearLayout.LayoutParams params = new LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);

			contentView = inflater.inflate(layoutId, null);
			addView(contentView, params);
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
			contentView = null;
		}
		return contentView;
	}

	/**
	 * Defaults for subclasses that do not override them: no preference and a true state.
	 */
	public String getCurrentPreference() {

		return null;
	}

	public int getLayoutResourceId() {

		return this.layoutResId;
	}

	public boolean getState() {

		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonArray,
								 boolean isChecked) {

	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * With extraSpace 0 the array gets one free slot, which mergeDrawableStates fills with the
	 * checked attribute only while isChecked returns true.
	 */
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {

		int[] states = null;
		try {
			states = super.onCreateDrawableState(extraSpace + checkedStateSets.length);
			if (isChecked()) {
				mergeDrawableStates(states, checkedStateSets[0]);
			}
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
			// If merging fails, the states are rebuilt without the checked entry instead of
			// returning null.
			states = super.onCreateDrawableState(extraSpace);
		}
		return states;
	}
}
