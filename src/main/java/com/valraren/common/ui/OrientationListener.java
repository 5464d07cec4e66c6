/*
 * Forwards each angle that OrientationEventListener reports to the view's
 * updateDisplayOrientation. That method ignores unknown readings and snaps the rest to multiples
 * of 90 degrees.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {
    final OrientationLevelView view;

    OrientationListener(OrientationLevelView view, Context context, int mSensorDelayNormal) {
        super(context, mSensorDelayNormal);
        this.view = view;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.view.updateDisplayOrientation(orientation);
    }
}
