/*
 * Feeds accelerometer readings into an OrientationLevelView. It smooths each reading into the
 * view's accelValues and asks the view to recompute its orientation. It then derives the tilt
 * heading and its offset from the snapped display orientation, and requests a redraw; exceptions
 * are logged.
 */
package com.valraren.common.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import com.valraren.common.log.Logger;

class AccelerometerListener implements SensorEventListener {
    final OrientationLevelView view;

    AccelerometerListener(OrientationLevelView view) {
        this.view = view;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            this.view.hasAccelData = true;

            for (int i = 0; i < this.view.accelValues.length; i++) {
                // Low-pass filter with smoothingFactor 0.8: old 0 and sample 9.81 give 1.962. It
                // reads event.values[0..2].
                this.view.accelValues[i] = this.view.accelValues[i] * this.view.smoothingFactor + ((1 - this.view.smoothingFactor) * event.values[i]);
            }

            this.view.computeOrientation();

            double x = this.view.accelValues[0], y = this.view.accelValues[1];
            this.view.hasLevelData = true;
            // In degrees, moved into [0, 360): x = -9.81 and y = 0 give 90.
            this.view.horizontalAngle = Math.atan2(-x, y) * 180.0 / Math.PI;

            if (this.view.horizontalAngle < 0.0) this.view.horizontalAngle += 360;
            this.view.heading = this.view.horizontalAngle;
            this.view.horizontalAngle = this.view.horizontalAngle - this.view.snappedOrientation;

            // Wraps to [-180, 180]: heading 10 minus snapped 270 gives -260, which becomes 100.
            if (this.view.horizontalAngle < -180) this.view.horizontalAngle += 360;
            else if (this.view.horizontalAngle > 180) this.view.horizontalAngle -= 360;

            this.view.invalidate();

        } catch (Exception e) {
            // Log the exception
            Logger.logError(e.getMessage());
        }
    }
}
