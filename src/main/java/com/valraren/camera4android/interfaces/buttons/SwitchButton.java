/*
 * Image button that holds a boolean switch state, readable through getSwitchState, and claims
 * every touch event it receives. It reports no extra drawable states, so the base class never
 * calls its updateDrawableStates. Its initButton override does not call the base one, so it is not
 * set up as its own click listener.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valraren.camera4android.R;

public class SwitchButton extends BaseImageButton implements View.OnClickListener, View.OnLongClickListener {
    protected final static int onStateArray[] = { R.attr.switch_button_state_on };

    protected boolean switchState = false;

    public SwitchButton(Context context) {
        super(context);
        initButton(context, null, 0, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButton(context, attrs, 0, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initButton(context, attrs, defStyle, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initButton(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View initButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        return null;
    }

    @Override
    public void updateDrawableStates(int[] drawableStates) {
    }

    @Override
    public int getNumberOfAdditionalState() {
        return 0;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Returns false, so a long click is reported as not handled.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Lets the superclass handle clicks and pressed state, then returns true whatever that result
     * was, so this view keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
