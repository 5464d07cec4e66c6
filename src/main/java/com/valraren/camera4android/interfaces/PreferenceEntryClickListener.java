package com.valraren.camera4android.interfaces;

import android.view.View;
import android.widget.AdapterView;

import com.valraren.common.model.CameraSize;

/**
 * Applies the clicked CameraSize as the camera session's picture size and commits it.
 */
class PreferenceEntryClickListener implements AdapterView.OnItemClickListener {

    final CameraPreferenceSwitcherView switcherView;

    PreferenceEntryClickListener(CameraPreferenceSwitcherView switcherView) {
        this.switcherView = switcherView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Object item = parent.getItemAtPosition(position);

        // Items of any other type, and null, are ignored.
        if(item instanceof CameraSize) {
            CameraSize size = (CameraSize)item;

            // Clicks made before a session is set do nothing.
            if(switcherView.cameraSession!=null)
            {
                synchronized (PreferenceEntryClickListener.this) {
                    switcherView.cameraSession.setPictureSize(size.width, size.height).applyParameters(false, false);
                }
            }
        }
    }
}
