package com.valraren.camera4android.interfaces;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the clicked String as the controller icon, then applies with both flags false.
 */
class PreferenceIconClickListener implements AdapterView.OnItemClickListener {

    final CameraPreferenceSwitcherView switcherView;

    PreferenceIconClickListener(CameraPreferenceSwitcherView switcherView) {
        this.switcherView = switcherView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignored when there is no controller or the item is not a String.
        if(switcherView.cameraController!=null) {
            Object pos = parent.getItemAtPosition(position);

            if (pos instanceof String) {
                String icon = (String)pos;
                switcherView.cameraController.setFocusMode(icon)
                        .setFlags(false, false);
            }
        }
    }
}
