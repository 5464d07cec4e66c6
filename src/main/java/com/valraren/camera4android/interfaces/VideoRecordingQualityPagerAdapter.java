/*
 * Backs a ViewPager with one page per RecordingMode. Each page is a list of the video profiles
 * that VideoRecorder reports for the current camera in that mode. createPage inflates the mode's
 * layout, wires its ListViewVideoRecordingQuality to a QualityListAdapter and to this adapter as
 * click listener, and registers the list as a quality-change listener; destroyItem unregisters it.
 * A click on a profile stores its id as selectedQuality and sends the profile's mode and id to
 * every registered list. cameraId and selectedQuality are read only when pages are built, so the
 * setters affect only pages created afterwards.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valraren.camera4android.R;
import com.valraren.common.log.Logger;
import com.valraren.common.camera.recorder.ProfileEntry;
import com.valraren.common.camera.recorder.RecordingMode;
import com.valraren.common.camera.recorder.VideoRecorder;
import com.valraren.common.quality.VideoQualities;

import java.util.ArrayList;
import java.util.List;

public class VideoRecordingQualityPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    protected Context context;
    protected int selectedQuality;
    protected int cameraId;
    protected List <OnQualityChangeListener> listeners;

    public VideoRecordingQualityPagerAdapter(Context context, int cameraId, int selectedQuality)
    {
        this.context = context;
        this.cameraId = cameraId;
        this.selectedQuality = selectedQuality;
    }

    @Override
    public int getCount() {
        // Pages map one-to-one to RecordingMode constants in declaration order, and getQualityAt
        // does the reverse lookup.
        return RecordingMode.values().length;
    }

    /**
     * The page title is the name of the recording mode shown on the page.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence result = "";
        RecordingMode current = getQualityAt(position);
        if (context != null && current != null) {
            // The title string is looked up by the mode's ordinal. Without a context, or past the
            // last mode, the method falls back to the PagerAdapter default of null.
            result = context.getString(VideoQualities.getRecordingTypeTitle(current.ordinal()));
        }
        else{
            result = super.getPageTitle(position);
        }
        return result;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so all
        // pages are rebuilt with the current cameraId and selectedQuality.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        return super.instantiateItem(view, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // ViewPager calls the ViewGroup overloads. The page view itself is the key object, which
        // isViewFromObject relies on.
        return createPage(container, position);
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        super.destroyItem(view, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(object instanceof View){
            // The list is dropped from the listeners before the page leaves the container, so
            // destroyed pages stop receiving quality changes.
            removeListener((ListViewVideoRecordingQuality)((View)object).findViewById(R.id.rListViewVideoRecordingQuality));
            container.removeView((View)object);
        }
    }

    public void addListener(OnQualityChangeListener resolutionAdapter) {
        try {
            if (listeners == null) {
                listeners = new ArrayList<>();
                if (listeners == null) {
                    return;
                }
            }
            // The list is created on first use, and duplicates are kept.
            listeners.add(resolutionAdapter);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public void notifyQualityChanged(RecordingMode currentPage, int selectedQuality) {
        try {
            if (listeners != null) {
                // One try block spans the whole loop, so an exception from one listener stops the
                // remaining listeners from being notified.
                for (OnQualityChangeListener listener : listeners) {
                    listener.onQualityChanged(currentPage, selectedQuality);
                }
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public View createPage(ViewGroup container, int position) {
        List<ProfileEntry> profiles = null;
        View item = null;
        QualityListAdapter adapter = null;
        RecordingMode current = getQualityAt(position);
        ListViewVideoRecordingQuality profilesList;
        if( current != null){
            Logger.logInfo("mCameraId = "+ cameraId);
            switch (current){
                case STANDARD:
                    // Each mode pairs its profile source with its own page layout. All three
                    // layouts need R.id.rListViewVideoRecordingQuality, or the page is added
                    // without a wired list.
                    profiles = VideoRecorder.getStandardProfiles(cameraId);
                    adapter = new QualityListAdapter(context, profiles, selectedQuality);
                    item = VideoRecordingQualitySelectViewPager.inflate(context,  R.layout.camera4android_video_recording_standard_quality_select_page, null);
                    break;
                case TIME_LAPSE:
                    profiles = VideoRecorder.getTimeLapseProfiles(cameraId);
                    adapter = new QualityListAdapter(context, profiles, selectedQuality);
                    item = VideoRecordingQualitySelectViewPager.inflate(context,  R.layout.camera4android_video_recording_timelapse_quality_select_page, null);
                    break;
                case HIGH_SPEED:
                    profiles = VideoRecorder.getHighSpeedProfiles(cameraId);
                    adapter = new QualityListAdapter(context, profiles, selectedQuality);
                    item = VideoRecordingQualitySelectViewPager.inflate(context,  R.layout.camera4android_video_recording_highspeed_quality_select_page, null);
                    break;
                default:
                    break;
            }
            profilesList = (ListViewVideoRecordingQuality) item.findViewById(R.id.rListViewVideoRecordingQuality);
            if(profilesList != null){

                profilesList.setAdapter(adapter);
                profilesList.setOnItemClickListener(this);
                profilesList.setOnItemSelectedListener(this);
                profilesList.setRecordingType(current);
                // Registering the list lets it hear about clicks on any page, not only its own.
                addListener(profilesList);
                if(profiles != null){
                    int index = -1;
                    // The loop keeps the last profile whose id matches; with no match, index stays
                    // -1.
                    for(int i = 0; i< profiles.size(); i++){
                        if(profiles.get(i).getId() == selectedQuality){
                            index = i;
                        }
                    }
                    profilesList.setItemChecked(index, true);
                }
            }
            // The page is attached here and returned as the object that ViewPager later hands to
            // destroyItem. A position past the last mode returns null and adds nothing.
            container.addView(item);
        }
        return item;
    }

    public void removeListener(OnQualityChangeListener listener) {
        try {
            if (listeners != null) {
                listeners.remove(listener);
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public void setSelectedQuality(int selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public RecordingMode getQualityAt(int position) {
        RecordingMode result = null;
        // Positions at or past the number of modes map to null.
        if(position < RecordingMode.values().length){
            result = RecordingMode.values()[position];
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The mode comes from the clicked profile rather than from the page. The new id is stored
        // before listeners run, so pages built later check it.
        if (item != null && item instanceof ProfileEntry){
            ProfileEntry current = (ProfileEntry) item;
            this.selectedQuality = current.getId();
            notifyQualityChanged(current.getMode(), this.selectedQuality);
        }
    }

    /**
     * Selection without a click is ignored; only onItemClick changes the quality.
     */
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

}
