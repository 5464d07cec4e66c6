/*
 * Smooths magnetometer readings into the view's magneticValues with the same 0.8 low-pass filter
 * as the accelerometer side, then calls computeOrientation. Unlike the accelerometer listener, it
 * does not invalidate the view.
 */
package com.valraren.common.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import com.valraren.common.log.Logger;

class MagnetometerListener implements SensorEventListener {
    final OrientationLevelView view;

    MagnetometerListener(OrientationLevelView view) {
        this.view = view;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // This flag lets computeOrientation proceed once accelerometer data has also arrived.
            this.view.hasMagneticData = true;

            for (int i = 0; i < this.view.magneticValues.length; i++) {
                this.view.magneticValues[i] = this.view.magneticValues[i] * this.view.smoothingFactor + ((1 - this.view.smoothingFactor) * event.values[i]);
            }

            this.view.computeOrientation();

        } catch (Exception e) {
            // Log the exception
            Logger.logError(e.getMessage());
        }
    }
}
