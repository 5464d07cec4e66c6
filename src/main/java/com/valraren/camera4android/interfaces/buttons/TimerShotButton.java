/*
 * Tracks and draws the timer setting for photo and video modes, keeping a separate interval and
 * CaptureMode for each. Attaching to the window finds an enclosing Camera4AndroidUserInterface and
 * registers with it and with the media service; the mode callbacks then update the per-mode
 * fields. Each update ends in refreshDrawableState, which picks the on or off attribute through
 * updateDrawableStates. It then calls invalidate, which redraws the icon with the active mode's
 * interval. switchMode chooses which mode's values are shown.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4Android;
import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.R;
import com.valraren.camera4android.SelectorListener;
import com.valraren.camera4android.SelectorType;
import com.valraren.camera4android.CaptureMode;
import com.valraren.camera4android.ModeListener;
import com.valraren.camera4android.interfaces.IconDrawer;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.LockControl;
import com.valraren.common.camera.ModeSwitcher;
import com.valraren.common.camera.ServiceMode;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;

/**
 * A button for setting the timer for the shutter for photo or video mode.
 */
public class TimerShotButton extends BaseImageButton implements ModeListener, ModeSwitcher, LockControl {
    /**
     * Row 0 is the on attribute and row 1 the off attribute. updateDrawableStates merges one row,
     * and getNumberOfAdditionalState reserves one slot per row.
     */
    protected static final int timerShotStates[][] = {
        {R.attr.timer_shot_state_on},
        {R.attr.timer_shot_state_off}
    };

    /**
     * Set on attach from the enclosing interface; it stays null if none is found, and clicks then
     * reach only the empty base handler.
     */
    protected SelectorListener userInterface;

    protected int timerIndex = 0;
    protected int photoTimer = 0;
    protected int videoTimer = 0;
    protected CaptureMode photoTimerState = CaptureMode.OFF;
    protected CaptureMode videoTimerState = CaptureMode.OFF;
    /**
     * Selects which pair of photo or video fields the callbacks, drawable state and drawing use;
     * starts in photo mode.
     */
    protected ServiceMode serviceMode = ServiceMode.SERVICE_MODE_PHOTO;

    public TimerShotButton(Context context) {
        super(context);
        initButton(context, null, 0, 0);
    }

    public TimerShotButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButton(context, attrs, 0, 0);
    }

    public TimerShotButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initButton(context, attrs, defStyleAttr, 0);
    }

    public TimerShotButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initButton(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View initButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return super.initButton(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Applies the state to whichever mode is current. Any service mode other than photo or video
     * changes no field but still refreshes.
     */
    @Override
    public void onModeChanged(CaptureMode state) {
        if (serviceMode == ServiceMode.SERVICE_MODE_PHOTO) {
            photoTimerState = state;
        } else if (serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {
            videoTimerState = state;
        }
        refreshDrawableState();
        invalidate();
    }

    @Override
    public void onModeChangedAt(CaptureMode state, int interval) {
        if (serviceMode == ServiceMode.SERVICE_MODE_PHOTO) {
            photoTimer = interval;
            photoTimerState = state;
        } else if (serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {
            videoTimer = interval;
            videoTimerState = state;
        }
        refreshDrawableState();
        invalidate();
    }

    /**
     * Here the target mode comes from the parameter, which hides the field. An update for video is
     * therefore stored even while photo is shown, and the refresh still draws the photo values.
     */
    @Override
    public void onModeChangedFrom(ServiceMode serviceMode, CaptureMode state, int interval) {
        if (serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {
            videoTimer = interval;
            videoTimerState = state;
        } else if (serviceMode == ServiceMode.SERVICE_MODE_PHOTO) {
            photoTimer = interval;
            photoTimerState = state;
        }
        refreshDrawableState();
        invalidate();
    }

    /**
     * Photo mode shows on for every state except OFF. Video mode shows on only for DURATION; any
     * other non-OFF video state merges nothing and leaves neither attribute set.
     */
    @Override
    public void updateDrawableStates(int[] drawableStates) {
        if (serviceMode == ServiceMode.SERVICE_MODE_PHOTO) {
            if (photoTimerState == CaptureMode.OFF) {
                mergeDrawableStates(drawableStates, timerShotStates[1]);
            } else {
                mergeDrawableStates(drawableStates, timerShotStates[0]);
            }
        } else if (serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {
            if (videoTimerState == CaptureMode.OFF) {
                mergeDrawableStates(drawableStates, timerShotStates[1]);
            } else if (videoTimerState == CaptureMode.DURATION) {
                mergeDrawableStates(drawableStates, timerShotStates[0]);
            }
        }
    }

    /**
     * The shown mode changes at once and the button redraws; returns false in every case.
     */
    @Override
    public boolean switchMode(ServiceMode serviceMode) {
        this.serviceMode = serviceMode;
        if (this.serviceMode == ServiceMode.SERVICE_MODE_PHOTO) {
        } else if (this.serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {
        }
        refreshDrawableState();
        invalidate();
        return false;
    }

    /**
     * Uses INVISIBLE, so the button keeps its layout space while locked; returns false either way.
     */
    @Override
    public boolean setLocked(boolean locked) {
        try {
            if (locked == true) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return false;
    }
    
    @Override
    public int getNumberOfAdditionalState() {
        return timerShotStates.length;
    }

    /**
     * If no Camera4AndroidUserInterface is an ancestor, nothing is registered. Without a camera or
     * media service, the button still becomes the interface's listener but gets no mode or
     * recording callbacks.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Camera4AndroidUserInterface cameraUserInterface;
        ViewParent parent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
        if (parent != null) {
            cameraUserInterface = (Camera4AndroidUserInterface) parent;
            cameraUserInterface.addListener(this);
            userInterface = cameraUserInterface;
            Camera4Android camera = cameraUserInterface.getCamera4Android();
            if (camera != null) {
                CameraController mediaService = camera.getMediaService();
                if (mediaService != null) {
                    mediaService.addRecordingListener(this);
                    mediaService.addModeChangeListener(this);
                }
            }
        }
    }

    /**
     * Reports a timer selection to the interface before calling the empty base handler.
     */
    @Override
    public void onClick(View v) {
        if (userInterface != null) {
            userInterface.onOptionSelected(v, SelectorType.SELECT_TIMER);
        }
        super.onClick(v);
    }

    /**
     * Draws only the IconDrawer timer icon at the measured size; super.onDraw is not called, so
     * the image drawable is not painted here. A photo timer of 10 with a non-OFF state draws "10"
     * with IndicatorState.ON.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (serviceMode == ServiceMode.SERVICE_MODE_PHOTO) {
                IndicatorState state = IndicatorState.OFF;
                if (photoTimerState != CaptureMode.OFF) {
                    state = IndicatorState.ON;
                }
                IconDrawer.drawTimerIcon(getContext(), canvas, getMeasuredWidth(), getMeasuredHeight(),
                        String.valueOf(photoTimer), state);
            } else if (serviceMode == ServiceMode.SERVICE_MODE_VIDEO) {
                IndicatorState state = IndicatorState.OFF;
                if (videoTimerState != CaptureMode.OFF) {
                    state = IndicatorState.ON;
                }
                IconDrawer.drawTimerIcon(getContext(), canvas, getMeasuredWidth(), getMeasuredHeight(),
                        String.valueOf(videoTimer), state);
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }
}
