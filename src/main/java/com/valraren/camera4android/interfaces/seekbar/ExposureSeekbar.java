/*
 * On attach it finds the enclosing Camera4AndroidUserInterface and registers for exposure updates
 * with the media service. It also makes that service its value listener and primes the bar from
 * the current camera parameters. onExposureChanged stores the range and sets max and progress, and
 * onProgressChanged adds the stored minimum back to get a compensation. The bar hides when the
 * range is empty.
 */
package com.valraren.camera4android.interfaces.seekbar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.FrameListener;
import com.valraren.common.camera.LockControl;
import com.valraren.common.camera.ZoomControl;
import com.valraren.common.log.Logger;
import com.valraren.common.log.SdkVersion;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.VerticalSeekBar;

/**
 * Maps the exposure compensation range onto a zero-based seek bar and sends picked values to the
 * listener's setExposureCompensation.
 */
public class ExposureSeekbar extends VerticalSeekBar implements SeekBar.OnSeekBarChangeListener,
        FrameListener, LockControl {

    /**
     * Receives every progress change; until setValueListener is called, changes are dropped.
     */
    protected ZoomControl listener;
    /**
     * Kept with minValue from the last onExposureChanged so progress can be turned back into a
     * compensation and setLocked can tell whether the range is empty.
     */
    protected int maxValue;
    protected int minValue;

    public ExposureSeekbar(Context context) {
        super(context);
        this.init(context, null, 0, 0);
    }

    public ExposureSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0, 0);
    }

    public ExposureSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs, defStyle, 0);
    }

    public ExposureSeekbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * If the superclass setup throws, the failure is logged and the change listener stays unset.
     */
    @Override
    protected View init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        try {
            super.init(context, attrs, defStyle, defStyleRes);
            setOnSeekBarChangeListener(this);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return null;
    }

    /**
     * For a range of -6 to 6 with compensation 2, max becomes 12 and progress 8. When max equals
     * min the bar is hidden, since there is nothing to pick.
     */
    @Override
    public void onExposureChanged(int maxCompensation, int minCompensation, int compensation, float step) {
        maxValue = maxCompensation;
        minValue = minCompensation;

        setMax(maxCompensation - minCompensation);
        setProgress(compensation - minCompensation);
        updateLayout();

        if (maxCompensation == minCompensation) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public boolean setValueListener(ZoomControl listener) {
        this.listener = listener;
        return false;
    }

    /**
     * Locking hides the bar only below Ice Cream Sandwich. Unlocking shows it whenever the stored
     * range is not empty, even if it was hidden before locking.
     */
    @Override
    public boolean setLocked(boolean locked) {
        if (locked == true) {
            if (SdkVersion.isSdkBelow(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                this.setVisibility(INVISIBLE);
            }
        } else if (maxValue != minValue) {
            this.setVisibility(VISIBLE);
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            ViewParent parent = ViewHelper.findParentOfClass(getParent(),
                    Camera4AndroidUserInterface.class);
            if (parent != null) {
                Camera4AndroidUserInterface ui = (Camera4AndroidUserInterface) parent;

                CameraController mediaService = ui.getCamera4Android().getMediaService();

                mediaService.addExposureListener(this);
                setValueListener(mediaService);

                // The listener is already set, so if priming changes the progress, the current
                // compensation goes straight back to the service. A missing interface camera or
                // service ends in an exception that is only logged.
                this.onExposureChanged(mediaService.getCameraParams().getMaxExposureCompensation(), mediaService
                        .getCameraParams().getMinExposureCompensation(), mediaService.getCameraParams()
                        .getExposureCompensation(), mediaService.getCameraParams().getExposureCompensationStep());
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // fromUser is not checked, so the setProgress call in onExposureChanged also forwards its value.
        if (this.listener != null) {
            // Progress 8 with a minimum of -6 sends compensation 2.
            this.listener.setExposureCompensation(minValue + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
