/*
 * Pager that lists video recording qualities through its adapter and passes the user's pick on to
 * a quality receiver. Each constructor builds the adapter and registers the pager as its listener.
 * When attached, the pager looks up the enclosing user interface. It then takes that interface's
 * media service as the receiver and seeds the adapter with the camera id and the current quality.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.OrientationControl;
import com.valraren.common.log.ViewHelper;

public class VideoRecordingQualitySelectViewPager extends ViewPager implements OnQualityChangeListener {
    protected VideoRecordingQualityPagerAdapter adapter;
    protected OrientationControl qualitySetter;

    public VideoRecordingQualitySelectViewPager(Context context) {
        super(context);

        initAdapter(context, null, 0, 0);
    }


    public VideoRecordingQualitySelectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAdapter(context, attrs, 0, 0);
    }

    protected View initAdapter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Registering before setAdapter means adapter picks arrive at onQualityChanged. Because
        // this runs from each constructor, the adapter is non-null for the setters below.
        adapter = new VideoRecordingQualityPagerAdapter(getContext(), 0, 0);
        adapter.addListener(this);

        setAdapter(adapter);
        return null;
    }

    @Override
    public void onQualityChanged(com.valraren.common.camera.recorder.RecordingMode mode, int recordingQuality) {
        // While no receiver is set, chosen qualities are dropped.
        if (qualitySetter != null) {
            qualitySetter.setVideoQuality(recordingQuality);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // When no Camera4AndroidUserInterface is found, nothing is wired, and picks are ignored
        // until a receiver is set another way.
        ViewParent parent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);

        if (parent != null) {

            Camera4AndroidUserInterface userInterface = (Camera4AndroidUserInterface)parent;

            CameraController mediaService = userInterface.getCamera4Android().getMediaService();

            // The media service becomes the receiver, so later picks change its video quality.
            setVideoRecordingQualitySetter(mediaService);


            // Seeds the adapter with the camera id and the device's current quality, so the shown
            // selection matches the active setup.
            setCameraDeviceId(((com.valraren.common.camera2.CameraController) mediaService.getCameraParams()).getCameraId());
            setVideoRecordingQuality(mediaService.getVideoService().getDevice().getQuality());

        }

    }

    public void setCameraDeviceId(int cameraDeviceId) {
        adapter.setCameraId(cameraDeviceId);
        // Refreshes right away so the pages redraw for the new camera.
        adapter.notifyDataSetChanged();
    }

    public void setVideoRecordingQuality(int quality) {
        adapter.setSelectedQuality(quality);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receiver of the quality selected in this pager
     *
     * @param qualitySetter may be null
     */
    public void setVideoRecordingQualitySetter(OrientationControl qualitySetter) {
        // Only stored here. It takes effect on the next onQualityChanged.
        this.qualitySetter = qualitySetter;
    }
}
