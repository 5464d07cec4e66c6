package com.valraren.camera4android.interfaces;

import android.view.View;
import android.widget.AdapterView;

import com.valraren.common.model.CameraSize;

/**
 * Applies the clicked CameraSize as the controller's size and commits it.
 */
class PreferenceEntryClickListener implements AdapterView.OnItemClickListener {

    final CameraPreferenceSwitcherView switcherView;

    PreferenceEntryClickListener(CameraPreferenceSwitcherView switcherView) {
        this.switcherView = switcherView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Object pos = parent.getItemAtPosition(position);

        // Items of any other type, and null, are ignored.
        if(pos instanceof CameraSize) {
            CameraSize sz = (CameraSize)pos;

            // Clicks made before a controller is set do nothing.
            if(switcherView.cameraController!=null)
            {
                synchronized (PreferenceEntryClickListener.this) {
                    switcherView.cameraController.setDimensions(sz.width, sz.height).setFlags(false, false);
                }
            }
        }
    }
}
