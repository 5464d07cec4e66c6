package com.valraren.common.camera.api.listener;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listens for clicks and checked state changes of controls.
 */
public interface ControlListener extends View.OnClickListener, CompoundButton.OnCheckedChangeListener {


}
