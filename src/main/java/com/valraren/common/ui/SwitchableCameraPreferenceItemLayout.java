/*
 * Checkable list item whose checked state lives only in an inner CheckBox. Each constructor passes
 * the same layout to inflateContent, and onFinishInflate then looks up the CheckBox. isChecked,
 * setChecked and setActivated forward to that CheckBox and log any exception, so while it is null
 * isChecked reports false and the setters change nothing.
 */
package com.valraren.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import com.valraren.common.log.Logger;
import com.valraren.resources.LayoutIds;
import com.valraren.resources.ViewIds;

public class SwitchableCameraPreferenceItemLayout extends CommonCheckableItem implements Checkable {
    /**
     * Null until onFinishInflate finds it; every Checkable call depends on it.
     */
    protected CheckBox checkBox;

    public SwitchableCameraPreferenceItemLayout(Context context) {
        super(context);

        // Init the control
        this.inflateContent(context, null, 0, 0, LayoutIds.switchable_item_preference_layout);
    }

    public SwitchableCameraPreferenceItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Init the control
        this.inflateContent(context, attrs, 0, 0, LayoutIds.switchable_item_preference_layout);
    }

    public SwitchableCameraPreferenceItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Init the control
        this.inflateContent(context, attrs, defStyle, 0, LayoutIds.switchable_item_preference_layout);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwitchableCameraPreferenceItemLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        // Init the control
        this.inflateContent(context, attrs, defStyle, defStyleRes, LayoutIds.switchable_item_preference_layout);
    }

    @Override
    public boolean isChecked() {
        boolean ischeck = false;

        try {
            // A null checkBox throws here; the catch logs it and false is returned.
            ischeck = this.checkBox.isChecked();

        } catch (Exception e) {
            // Log the exception
            Logger.logError(false, e.getMessage());
        }

        return ischeck;
    }

    @Override
    protected void onFinishInflate () {
        try {
            // Initialize members
            this.checkBox = this.findViewById(ViewIds.checkbox_switchable_item_preference_state);

        } catch (Exception e) {
            // Log the exception
            Logger.logError(false, e.getMessage());
        }
    }

    @Override
    public void setActivated(boolean activated) {
        try {
            // Update the parameters
            this.checkBox.setActivated(activated);
            super.setActivated(activated);

        } catch (Exception e) {
            // Log the exception
            Logger.logError(false, e.getMessage());
        }
    }

    @Override
    public void setChecked(boolean ischecked) {
        // Only the CheckBox records the state; this class keeps no copy of it.
        try {
            // Update the checkbox
            this.checkBox.setChecked(ischecked);

        } catch (Exception e) {
            // Log the exception
            Logger.logError(false, e.getMessage());
        }
    }

    /**
     * Does nothing, so toggling through the Checkable interface leaves the state unchanged;
     * callers must use setChecked.
     */
    @Override
    public void toggle() {
    }
}
