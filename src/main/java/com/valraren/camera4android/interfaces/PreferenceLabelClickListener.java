package com.valraren.camera4android.interfaces;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the clicked String as the controller label, then applies with both flags false.
 */
class PreferenceLabelClickListener implements AdapterView.OnItemClickListener {

    final CameraPreferenceSwitcherView switcherView;

    PreferenceLabelClickListener(CameraPreferenceSwitcherView switcherView) {
        this.switcherView = switcherView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignored when there is no controller or the item is not a String.
        if(switcherView.cameraController!=null) {
            Object pos = parent.getItemAtPosition(position);

            if (pos instanceof String) {
                String label = (String)pos;
                switcherView.cameraController.setWhiteBalance(label)
                        .setFlags(false, false);
            }
        }
    }
}
