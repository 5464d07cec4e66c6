package com.valraren.camera4android.interfaces;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the clicked String as the camera session's focus mode, then applies with both flags false.
 */
class PreferenceIconClickListener implements AdapterView.OnItemClickListener {

    final CameraPreferenceSwitcherView switcherView;

    PreferenceIconClickListener(CameraPreferenceSwitcherView switcherView) {
        this.switcherView = switcherView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignored when there is no session or the item is not a String.
        if(switcherView.cameraSession!=null) {
            Object item = parent.getItemAtPosition(position);

            if (item instanceof String) {
                String focusMode = (String)item;
                switcherView.cameraSession.setFocusMode(focusMode)
                        .applyParameters(false, false);
            }
        }
    }
}
