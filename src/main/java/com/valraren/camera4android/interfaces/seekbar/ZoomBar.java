/*
 * Zoom seek bar that follows the camera in two ways: through the media service's zoom callbacks
 * and parameter updates, and through an optional CameraSession read by refreshState and
 * setCameraSession. On attach it takes its max from the camera parameters and registers for
 * recording and zoom events. It also hands drag handling to the parameters' own seek bar listener,
 * so this class never reads user drags itself.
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
import com.valraren.common.camera.CaptureListener;
import com.valraren.common.camera.LockControl;
import com.valraren.common.camera2.CameraManager2;
import com.valraren.common.camera2.CameraParameterUpdateListener;
import com.valraren.common.camera2.CameraSession;
import com.valraren.common.log.Logger;
import com.valraren.common.log.SdkVersion;
import com.valraren.common.log.ViewHelper;

public class ZoomBar extends SeekBar implements CameraParameterUpdateListener, CaptureListener,
        LockControl {

    /**
     * Visibility saved by the last lock. Before any lock it holds 0, which equals View.VISIBLE, so
     * an early unlock shows and enables the bar.
     */
    protected int visibilityBackup;
    /**
     * Set through setCameraSession; while it is null, refreshState changes nothing.
     */
    protected CameraSession cameraSession;

    public ZoomBar(Context context) {
        super(context);
        this.initView(context, null, 0, 0);
    }

    public ZoomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0, 0);
    }

    public ZoomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context, attrs, defStyle, 0);
    }

    public ZoomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context, attrs, defStyleAttr, defStyleRes);
    }

    public View initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        try {
            if (super.isInEditMode()) {
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return null;
    }

    /**
     * The session's video stabilization flag decides visibility. False hides the bar and zeroes
     * progress and max; true shows it and resets progress only when the max zoom changed. Returns
     * true unless an exception was caught, including when no session is set.
     */
    public boolean refreshState() {
        boolean success = false;
        try {
            if (cameraSession != null) {
                if (cameraSession.getVideoStabilization() == false) {
                    setVisibility(View.INVISIBLE);
                    setProgress(0);
                    setMax(0);
                } else {
                    setVisibility(View.VISIBLE);
                    if (getMax() != cameraSession.getMaxZoom()) {
                        setMax(cameraSession.getMaxZoom());
                        setProgress(0);
                    }
                }
            }
            success = true;
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return success;
    }

    /**
     * Saves the visibility, but hides and disables only below Ice Cream Sandwich. Unlocking
     * restores the bar only when the saved value was VISIBLE, so a bar hidden before locking stays
     * hidden. Returns false.
     */
    @Override
    public boolean setLocked(boolean locked) {

        if (locked) {
            visibilityBackup = this.getVisibility();
            if (SdkVersion.isSdkBelow(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                setVisibility(View.INVISIBLE);
                setEnabled(false);
            }
        } else if (visibilityBackup == View.VISIBLE) {
            setVisibility(View.VISIBLE);
            setEnabled(true);
        }
        return false;
    }

    /**
     * Unsupported zoom hides and disables the bar and empties its range. Returns false in every
     * path.
     */
    @Override
    public boolean onZoomChanged(boolean supported, int maxZoom, int zoom) {
        boolean success = false;
        try {
            if (supported == false) {
                setVisibility(View.INVISIBLE);
                setEnabled(false);
                setMax(0);
                setProgress(0);
            } else {
                setVisibility(View.VISIBLE);
                setEnabled(true);
                // Progress goes to 0 before the new max is set, then to zoom, which the seek bar
                // clamps to 0..maxZoom. For example, maxZoom 5 with zoom 3 shows 3 of 5, and zoom 7 shows
                // 5 of 5.
                setProgress(0);
                setMax(maxZoom);
                setProgress(zoom);
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return success;
    }

    @Override
    public void onParametersUpdated() {
        refreshState();
    }

    @Override
    protected void onAttachedToWindow() {
        CameraController mediaService;
        ViewParent parent;
        Camera4AndroidUserInterface userInterface;

        try {
            // The superclass call sits inside the try, so its failure is logged like the rest of
            // the setup.
            super.onAttachedToWindow();
            parent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
            if (parent != null) {
                userInterface = (Camera4AndroidUserInterface) parent;

                mediaService = userInterface.getCamera4Android().getMediaService();

                setMax(mediaService.getCameraParams().getMaxZoom());
                mediaService.addRecordingListener(this);
                mediaService.addZoomListener(this);
                setOnSeekBarChangeListener(mediaService.getCameraParams().getSeekBarListener());
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    /**
     * A session without video stabilization only hides the bar. One with it sets the max but,
     * unlike refreshState, leaves visibility and progress as they are.
     */
    public void setCameraSession(CameraSession cameraSession) {
        this.cameraSession = cameraSession;
        if (this.cameraSession != null) {
            if (this.cameraSession.getVideoStabilization() == false) {
                setVisibility(INVISIBLE);
            } else {
                setMax(this.cameraSession.getMaxZoom());
            }
        }
    }

    public void setCameraManager(CameraManager2 cameraManager) {
    }
}
