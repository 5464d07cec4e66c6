/*
 * Item view for single-choice lists that shows a text label beside a child RadioButton. The
 * checked state lives in that radio. setChecked pushes the value into it and reports the item's
 * position to an OnIndexCheckedListener. isChecked reads the radio back. Click handling and the
 * lifecycle overrides defer to CommonCheckableItem.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;

import com.valraren.common.log.Logger;
import com.valraren.common.log.SdkVersion;
import com.valraren.common.log.ViewHelper;
import com.valraren.resources.DrawableIds;
import com.valraren.resources.LayoutIds;
import com.valraren.resources.ViewIds;

/**
 * Layout implementation for single-choice (such as radio) item selection from its parent view.
 * 
 */
public class CommonExclusiveSelectableItemLayout extends CommonCheckableItem implements View.OnClickListener, Checkable {
	/**
	 * Resource identifier for item layout.
	 */
	public static final int itemLayoutId = LayoutIds.common_listview_exclusive_selectable_item_layout;
	/**
	 * Resource identifier for text view.
	 */
	public static final int textViewId = ViewIds.rFlexibleTextViewCommonExclusiveItemLayout;
	/**
	 * Resource identifier for radio button.
	 */
	public static final int radioButtonId = ViewIds.rRadioButtonCommonExclusiveItemLayout;
	/**
	 * Flag indicating whether this item view is checked (or activated) or not. 
	 */
	protected boolean checked;
	/**
	 * Zero-indexed index of this item view on its container view.
	 */
	protected int position; 
	
	/**
	 * Receives (position, checked) from setChecked, and only when the radio child exists.
	 */
	protected OnIndexCheckedListener selectedValueListener;

	public CommonExclusiveSelectableItemLayout(Context context) {
		super(context);
		initView(context, null, 0, 0);
	}

	public CommonExclusiveSelectableItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0, 0);
	}

	public CommonExclusiveSelectableItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle, 0);
	}

	public CommonExclusiveSelectableItemLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initView(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * Any failure setting the background is logged and construction continues.
	 */
	protected View initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		try {
			ViewHelper.setBackgroundResource(
                    this, DrawableIds.drawable_common_selectable_item_layout);
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return null;
	}

	/**
	 * The answer comes from the radio, not the checked field. Without the radio child, or if the
	 * lookup throws, it is false.
	 */
	public boolean isChecked() {
		boolean result = false;
		try {
			RadioButton radio = (RadioButton) findViewById(radioButtonId);
			result = (radio == null ? false : radio.isChecked());
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return result;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	/**
	 * Only the radio's activated state changes, and only from HONEYCOMB on. On older platforms
	 * only the field is written.
	 */
	public void setActivated(boolean activated) {
		try {
			this.checked = activated;
			if(SdkVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
				RadioButton radio = (RadioButton) findViewById(radioButtonId);
				if(radio != null) {
					radio.setActivated(activated);
				}
			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	/**
	 * The listener fires even when the value is unchanged. For example, setChecked(true) on the
	 * item at position 2 reports (2, true). refreshDrawableState runs whether or not the radio
	 * exists.
	 */
	public void setChecked(boolean checked) {
		try {
			this.checked = checked;
			RadioButton radio = (RadioButton) findViewById(radioButtonId);
			if(radio != null) {
				radio.setChecked(checked);
				
				if(selectedValueListener != null){
					selectedValueListener.onIndexChecked(position, checked);
				}
			}
			refreshDrawableState();
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	public void setOnSelectedValueListener(OnIndexCheckedListener listener) {
		this.selectedValueListener = listener;
	}
	/**
	 * 
	 * @param value
	 *            Zero-indexed position of this item view.
	 */
	public void setPosition(int value) {
		// The container must set this before any setChecked call, or the listener reports the
		// default 0.
		this.position = value;
	}

	public void setText(String text) {
		try {
			FlexibleTextView textView = (FlexibleTextView) findViewById(textViewId);
			if (textView != null) {
				textView.updateText(text);
			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	/**
	 * Flips the radio's state. With no radio, isChecked is false, so this calls setChecked(true),
	 * which only sets the field and refreshes.
	 */
	public void toggle() {
		setChecked(!isChecked());
	}
}
