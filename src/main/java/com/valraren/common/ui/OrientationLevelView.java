/*
 * Draws a level indicator driven by the accelerometer and magnetometer. AccelerometerListener and
 * MagnetometerListener, created by the constructors, low-pass filter readings straight into this
 * view's arrays and call computeOrientation, which turns them into azimuth, pitch and roll once
 * both sensors have reported; the accelerometer side also sets heading and horizontalAngle and
 * invalidates. OrientationListener feeds device rotation to updateDisplayOrientation, which snaps
 * it to 90 degrees. startListening and stopListening register and release all three, following
 * attach and detach. drawLevel paints a circle, ticks and a horizon line, plus a roll-rotated
 * cross and pitch line, coloured by closeness to level.
 */
package com.valraren.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import com.valraren.common.log.Logger;
import com.valraren.resources.ColorIds;

public class OrientationLevelView extends View {
    protected double azimuth;
    protected double density;
    protected Sensor accelerometer;
    /**
     * Filtered accelerometer x, y, z, written by AccelerometerListener and read by
     * computeOrientation and by the heading calculation.
     */
    protected float[] accelValues;
    protected WindowManager windowManager;
    protected final SensorEventListener accelListener;
    protected SensorManager sensorManager;
    /**
     * Weight kept from the previous filtered value in both sensor listeners.
     */
    protected final float smoothingFactor;
    /**
     * Both this flag and hasMagneticData must be true before computeOrientation produces any
     * angles.
     */
    protected boolean hasAccelData;
    protected float[] inclinationMatrix;
    protected float[] magneticValues;
    protected OrientationEventListener orientationListener;
    /**
     * Kept at a multiple of 90 by updateDisplayOrientation; for inputs 0 to 359 it is 0, 90, 180
     * or 270.
     */
    protected int snappedOrientation;
    /**
     * Heading minus snappedOrientation, wrapped to [-180, 180]; drawLevel colours the horizon line
     * by its size.
     */
    protected double horizontalAngle;
    /**
     * Tilt angle in [0, 360) from the filtered x and y acceleration; drawLevel draws the horizon
     * line at its negation.
     */
    protected double heading;
    /**
     * A value of 90 or 270 picks the smaller 60 dp circle; the constructors set it to 0.
     */
    protected int rotation;
    protected Sensor magnetometer;
    protected final SensorEventListener magneticListener;
    protected boolean hasMagneticData;
    /**
     * Azimuth, pitch and roll in radians, filled by SensorManager.getOrientation.
     */
    protected float[] orientationAngles;
    protected boolean orientationReady;
    protected double pitch;
    protected float[] remappedMatrix;
    /**
     * Row-major 3x3 rotation from getRotationMatrix, nine floats as SensorManager writes them;
     * remappedMatrix holds it after remapCoordinateSystem.
     */
    protected float[] rotationMatrix;
    /**
     * Set by the first accelerometer reading; until then drawLevel draws nothing.
     */
    protected boolean hasLevelData;
    protected final int threshold = 10;
    protected double roll;

    public OrientationLevelView(Context context) {
        super(context, null, 0);

        this.accelValues = new float[3];
        this.azimuth = 0.0;
        this.density = 0.0;
        this.heading = 0.0;
        this.horizontalAngle = 0.0;
        this.magneticValues = new float[3];
        this.orientationAngles = new float[3];
        this.orientationReady = false;
        this.pitch = 0.0;
        this.remappedMatrix = new float[9];
        this.snappedOrientation = 0;
        this.roll = 0.0;
        this.hasLevelData = false;
        this.hasAccelData = false;
        this.hasMagneticData = false;
        this.inclinationMatrix = new float[9];
        // Each filter step keeps 80% of the old value and takes 20% of the new reading.
        final float elitism = 0.8f;
        this.smoothingFactor = elitism;
        this.rotation = 0;
        this.rotationMatrix = new float[9];

        // The listeners hold this view and write its fields directly. They are final, so every
        // constructor must create them, and they must exist before startListening registers them.
        this.accelListener = new AccelerometerListener(this);
        this.magneticListener = new MagnetometerListener(this);

        init(context, null, 0, 0);
    }

    public OrientationLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.accelValues = new float[3];
        this.azimuth = 0.0;
        this.density = 0.0;
        this.heading = 0.0;
        this.horizontalAngle = 0.0;
        this.magneticValues = new float[3];
        this.orientationAngles = new float[3];
        this.orientationReady = false;
        this.pitch = 0.0;
        this.remappedMatrix = new float[9];
        this.snappedOrientation = 0;
        this.roll = 0.0;
        this.hasLevelData = false;
        this.hasAccelData = false;
        this.hasMagneticData = false;
        this.inclinationMatrix = new float[9];
        final float elitism = 0.8f;
        this.smoothingFactor = elitism;
        this.rotation = 0;
        this.rotationMatrix = new float[9];

        this.accelListener = new AccelerometerListener(this);
        this.magneticListener = new MagnetometerListener(this);

        init(context, attrs, 0, 0);
    }

    public OrientationLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.accelValues = new float[3];
        this.azimuth = 0.0;
        this.density = 0.0;
        this.heading = 0.0;
        this.horizontalAngle = 0.0;
        this.magneticValues = new float[3];
        this.orientationAngles = new float[3];
        this.orientationReady = false;
        this.pitch = 0.0;
        this.remappedMatrix = new float[9];
        this.snappedOrientation = 0;
        this.roll = 0.0;
        this.hasLevelData = false;
        this.hasAccelData = false;
        this.hasMagneticData = false;
        this.inclinationMatrix = new float[9];
        final float elitism = 0.8f;
        this.smoothingFactor = elitism;
        this.rotation = 0;
        this.rotationMatrix = new float[9];

        this.accelListener = new AccelerometerListener(this);
        this.magneticListener = new MagnetometerListener(this);

        init(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrientationLevelView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        this.accelValues = new float[3];
        this.azimuth = 0.0;
        this.density = 0.0;
        this.heading = 0.0;
        this.horizontalAngle = 0.0;
        this.magneticValues = new float[3];
        this.orientationAngles = new float[3];
        this.orientationReady = false;
        this.pitch = 0.0;
        this.remappedMatrix = new float[9];
        this.snappedOrientation = 0;
        this.roll = 0.0;
        this.hasLevelData = false;
        this.hasAccelData = false;
        this.hasMagneticData = false;
        this.inclinationMatrix = new float[9];
        final float elitism = 0.8f;
        this.smoothingFactor = elitism;
        this.rotation = 0;
        this.rotationMatrix = new float[9];

        this.accelListener = new AccelerometerListener(this);
        this.magneticListener = new MagnetometerListener(this);

        init(context, attrs, defStyle, defStyleRes);
    }



    /**
     * Looks up the window and sensor services, the default accelerometer and magnetometer, the
     * orientation listener and the display density. Always returns null. An exception is logged,
     * and the fields after the failing step keep their defaults.
     */
    protected View init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        try {
            // Get the window manager
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            // Get an instance of the SensorManager
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // getDefaultSensor returns null when the device has no sensor of that type.
            this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            this.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            // Create listeners
            this.orientationListener = new OrientationListener(this, context, SensorManager.SENSOR_DELAY_NORMAL);

            // Get the dpi of the device, so we can draw things in the same physical size across devices
            this.density = getResources().getDisplayMetrics().density;

        } catch (Exception e) {
            // Log the exception
            Logger.logError(e.getMessage());
        }

        return null;
    }

    /**
     * Snaps with hysteresis: the reported angle must be more than 60 degrees from the current
     * snap, measured the short way round the circle, before the snap moves to the nearest multiple
     * of 90.
     */
    public void updateDisplayOrientation(int degrees) {
        if (degrees != OrientationEventListener.ORIENTATION_UNKNOWN) {
            int diff = Math.abs(degrees - this.snappedOrientation);

            // Short way round: snapped 0 and degrees 300 give 300, which becomes 60 and so leaves
            // the snap unchanged.
            if (diff > 180) {
                diff = 360 - diff;
            }

            if (diff > 60) {
                // Adding 45 before integer division rounds to the nearest 90: 290 gives 335 / 90 =
                // 3, so 270; 320 gives 365 / 90 = 4, so 360, which becomes 0 after mod 360.
                int normalized = (degrees + 45) / 90 * 90;
                this.snappedOrientation = normalized % 360;
            }
        }
    }

    /**
     * Paints only once hasLevelData is set, with a new anti-aliased 2 px stroke paint on each
     * call; all geometry is in pixels around the canvas centre. An exception is logged and leaves
     * the frame partly drawn.
     */
    public void drawLevel(Canvas canvas) {
        try {
            if (this.hasLevelData) {
                Paint paint = new Paint();
                paint.setStrokeWidth(2.0f);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);

                int vwidth = canvas.getWidth();
                int vheight = canvas.getHeight();
                int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
                // 80 dp, or 60 dp when rotation is 90 or 270, converted to pixels and rounded by
                // +0.5: density 2 gives 160.
                int radius = (int) ((this.rotation == 90 || this.rotation == 270 ? 60 : 80) * this.density + 0.5);
                // These ray values are recomputed after the display-rotation adjustment, so only
                // the later ones reach the canvas.
                double angle = -this.heading;
                int ray1X = (int) (radius * Math.cos(Math.toRadians(angle)));
                int ray1Y = (int) (radius * Math.sin(Math.toRadians(angle)));

                // Rotation of the device
                switch (this.windowManager.getDefaultDisplay().getRotation()) {
                    // Quarter-turned displays add 90 degrees to the horizon angle; rotations 0 and
                    // 180 leave it unchanged.
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        angle += 90;
                        break;

                    default:
                        break;
                }

                // Draw the circle
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, radius, paint);

                // Draw tick marks
                canvas.drawLine(cx, cy - radius - 10, cx, cy - radius + 10, paint);
                // Each cardinal tick is 20 px long and centred on the circle at top, bottom, left
                // and right.
                canvas.drawLine(cx, cy + radius - 10, cx, cy + radius + 10, paint);
                canvas.drawLine(cx - radius - 10, cy, cx - radius + 10, cy, paint);
                canvas.drawLine(cx + radius - 10, cy, cx + radius + 10, cy, paint);

                // Steps of 30 degrees that skip multiples of 90 leave eight minor ticks, each 20
                // px along its radius and centred on the circle.
                for (int i = 0; i < 360; i += 30) {
                    if (i % 90 != 0) {
                        int ray2X = (int) (radius * Math.cos(Math.toRadians(i)));
                        int ray2Y = (int) (radius * Math.sin(Math.toRadians(i)));
                        int ray3X = (int) (10 * Math.cos(Math.toRadians(i)));
                        int ray3Y = (int) (10 * Math.sin(Math.toRadians(i)));

                        canvas.drawLine(
                                ray2X + cx - ray3X,
                                ray2Y + cy - ray3Y,
                                ray2X + cx + ray3X,
                                ray2Y + cy + ray3Y,
                                paint);
                    }
                }

                // The colour band is set by the level error: within 1 degree, within 10 degrees,
                // or beyond.
                if (Math.abs(this.horizontalAngle) <= 1) {
                    paint.setColor(this.getContext().getResources().getColor(ColorIds.LevelerViewHorizontal));
                }
                else if (Math.abs(this.horizontalAngle) <= 10) {
                    paint.setColor(this.getContext().getResources().getColor(ColorIds.LevelerViewAlmostHorizontal));
                } else {
                    paint.setColor(this.getContext().getResources().getColor(ColorIds.LevelerViewNotHorizontal));
                }

                // Rotate the horizontal line
                ray1X = (int)(radius * Math.cos(Math.toRadians(angle)));
                ray1Y = (int)(radius * Math.sin(Math.toRadians(angle)));
                // The horizon line is a full diameter through the centre, drawn at the adjusted
                // angle.
                canvas.drawLine(cx - ray1X, cy - ray1Y, cx + ray1X, cy + ray1Y, paint);

                // Rotate canvas
                canvas.save();
                // Until restore, drawing is rotated by -roll about the centre. The axes then take
                // half the canvas diagonal as extra length so the rotated lines still reach the
                // edges: 1080x1920 gives (int)2202.9 / 2 = 1101.
                canvas.rotate((float)-this.roll, cx, cy);

                // Compute how long the axises go
                // so that they cover the whole screen
                radius = (int)Math.sqrt(vwidth*vwidth+vheight*vheight)/2;

                // Rotate vertical lines so that they match the axis of the phone
                // BUT MAKE EXTRA LENGHT SO THAT ALL THE SCREEN IS COVERED
                canvas.drawLine(-radius, cy, cx+radius, cy, paint);
                canvas.drawLine(cx, -radius, cx, cy+radius, paint);

                // Pitch uses the same 1 and 10 degree bands, with its own colours.
                if (Math.abs(this.pitch) <= 1) {
                    paint.setColor(this.getContext().getResources().getColor(ColorIds.LevelerViewVertical));
                } else if (Math.abs(this.pitch) <= 10) {
                    paint.setColor(this.getContext().getResources().getColor(ColorIds.LevelerViewAlmostVertical));
                } else {
                    paint.setColor(this.getContext().getResources().getColor(ColorIds.LevelerViewNotVertical));
                }

                // Draw the pitch indicator line
                int pitch = (int)(this.pitch);
                // Pitch is truncated to whole degrees and shifts the 200 px line by 1.8 px per
                // degree: pitch 10 draws it 18 px above the centre.
                canvas.drawLine(cx-100, (float)(cy-pitch*1.8), cx+100, (float)(cy-pitch*1.8), paint);

                // Restore the canvas
                canvas.restore();

            }

        } catch (Exception e) {
            // Log the exception
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Needs both sensors to have reported. When getRotationMatrix cannot build a matrix it returns
     * false, and the previous azimuth, pitch and roll are kept. The remap puts the device Z axis
     * in place of Y before the angles are taken.
     */
    protected void computeOrientation() {
        try {
            // Determine the orientation of the device
            if (this.hasAccelData && this.hasMagneticData) {
                // Compute the rotation matrix which is applied
                // to the orientation sensors provided by the SDK
                if (SensorManager.getRotationMatrix(this.rotationMatrix, this.inclinationMatrix, this.accelValues, this.magneticValues)) {
                    // Remap the coordinate system
                    SensorManager.remapCoordinateSystem(this.rotationMatrix,
                            SensorManager.AXIS_X, SensorManager.AXIS_Z,
                            this.remappedMatrix);

                    SensorManager.getOrientation(this.remappedMatrix, this.orientationAngles);

                    // orientation contains: azimuth, pitch and roll
                    this.azimuth = Math.toDegrees(this.orientationAngles[0]);

                    // Make sure the azimuth degrees are always positive
                    if (this.azimuth < 0.0) {
                        // For example, -30 degrees becomes 330.
                        this.azimuth += 360;
                    }

                    // Keep incline angle simple (up is always up)
                    this.pitch = Math.toDegrees(this.orientationAngles[1]) * -1.0;
                    // Roll keeps the sign that getOrientation gives; drawLevel rotates the canvas
                    // by its negation.
                    this.roll = Math.toDegrees(this.orientationAngles[2]);
                    // Set after the first successful computation; nothing in this class clears it.
                    this.orientationReady = true;
                }
            }

        } catch (Exception e) {
            // Log the exception
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Registers both sensor listeners at the normal rate and enables the orientation listener. It
     * depends on init having set sensorManager, the sensors and orientationListener.
     */
    public void startListening() {
        try {
            // A failed service lookup in init is only logged here, and nothing is registered.
            if (this.sensorManager == null) {
                // Log the exception
                Logger.logError("mSensorManager is null.");

            } else {
                // Initializing event listeners
                this.sensorManager.registerListener(
                        this.accelListener, this.accelerometer,
                        SensorManager.SENSOR_DELAY_NORMAL);

                this.sensorManager.registerListener(this.magneticListener,
                        this.magnetometer,
                        SensorManager.SENSOR_DELAY_NORMAL);

                // Initialize orientation listener
                this.orientationListener.enable();
            }

        } catch (Exception e) {
            // Log the exception
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Mirrors startListening, so that after detach the sensors stop delivering readings that
     * update and invalidate this view.
     */
    public void stopListening() {
        try {
            if (this.sensorManager == null) {
                // Log the exception
                Logger.logError("mSensorManager is null");

            } else {
                // Disable event listeners
                this.sensorManager.unregisterListener(this.accelListener);
                this.sensorManager.unregisterListener(this.magneticListener);
                this.orientationListener.disable();
            }

        } catch (Exception e) {
            // Log the exception
            Logger.logError(e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listening starts when the view joins a window and stops on detach, pairing each register
        // with an unregister.
        startListening();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopListening();
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
