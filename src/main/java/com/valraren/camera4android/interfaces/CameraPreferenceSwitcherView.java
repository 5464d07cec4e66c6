/*
 * Hosts at most one tracked preference panel at a time and swaps it for the kind each show call
 * asks for. The show methods reuse currentView when it is already the right type, and otherwise
 * remove it and inflate the requested layout before showing the container. Any touch reported by
 * an enclosing CommonTouchObserverLayout hides the container again. List panels send their item
 * events to this view, which forwards them to whichever listener was set last, so the shortcut
 * methods install a listener before they build the list. The CameraSession used by the shortcuts
 * is taken from the enclosing Camera4AndroidUserInterface on attach.
 */
package com.valraren.camera4android.interfaces;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.valraren.camera4android.Camera4Android;
import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.R;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera2.CameraSession;
import com.valraren.common.model.CameraSize;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ResourceUtils;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.CommonTouchObserverLayout;
import com.valraren.common.ui.MotionListener;
import com.valraren.common.ui.listview.adapter.CameraSizeItemViewFactory;
import com.valraren.common.ui.listview.adapter.ItemFactoryAdapter;
import com.valraren.common.ui.listview.adapter.StringItemViewFactory;

import java.util.List;

/*
 * Container that shows camera preference layouts.
 * Only one layout is opened maximum at any time with the same container here.
 */
public class CameraPreferenceSwitcherView extends LinearLayout
	implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, MotionListener {
	
	/**
	 * Holds a CameraSession, set on attach or through setCameraSession. Every show*Select
	 * shortcut returns null while it is null.
	 */
	protected CameraSession cameraSession;
	/**
	 * The single child this container manages; a request for a different panel type replaces it
	 * instead of stacking a second one.
	 */
	protected View currentView;
	/**
	 * Forward targets for item events from the current list; null means the event is dropped. Each
	 * shortcut replaces the click target, so only the last one set receives clicks.
	 */
	protected AdapterView.OnItemClickListener itemClickListener;
	protected AdapterView.OnItemSelectedListener itemSelectedListener;
	
	public CameraPreferenceSwitcherView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public CameraPreferenceSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    @TargetApi(11)
    public CameraPreferenceSwitcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public CameraPreferenceSwitcherView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }
    
    /**
     * Does no setup; the show methods inflate panels lazily.
     */
    protected View initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    	return null;
    }
    
    /**
     * The container's visibility is only switched from INVISIBLE, so a GONE container stays
     * hidden. A pager already in place is reused and made visible only if it was INVISIBLE; a
     * panel of another type is removed first, so one tracked panel remains.
     */
    public CameraPreferenceSelectView showVideoQualityPager(String title, int position){
    	try{
	    	// Check visibility
	    	if(this.getVisibility() == View.INVISIBLE){
				this.setVisibility(View.VISIBLE);
			}
	        // Check current view
	        if(currentView == null){
	        	// Inflate view
	    		VideoRecordingQualitySelectViewPager view = (VideoRecordingQualitySelectViewPager) 
	    				ViewHelper.inflateView(this.getContext(), 
	    						R.layout.camera4android_select_video_recording_quality_viewpager, this, false);
	    		// Attach to container
	    		this.addView(view);
				currentView = view;
			}else{
				if(currentView instanceof VideoRecordingQualitySelectViewPager){
					// Check visibility
					if(currentView.getVisibility() == View.INVISIBLE){
						currentView.setVisibility(View.VISIBLE);
					}
				}else{
					// Re-create view in case it is different
					this.removeView(currentView);
					// Inflate view
		    		VideoRecordingQualitySelectViewPager view = (VideoRecordingQualitySelectViewPager) 
		    				ViewHelper.inflateView(this.getContext(), 
		    						R.layout.camera4android_select_video_recording_quality_viewpager, this, false);
	
					// Attach to container
		    		this.addView(view);
					// Update current view reference
					currentView = view;
				}
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return null;
    }
    
    /**
     * Shared builder for list panels. Once the panel is in place it is filled with the title,
     * adapter and checked position, and this container registers as its click and selection
     * listener so that events pass through onItemClick. Any exception returns null, even if the
     * panel was already added.
     */
    protected CameraPreferenceSelectView showSelectView(String title, ListAdapter adapter, int position){
    	CameraPreferenceSelectView view = null;
    	try{
	        // Check current view
	        if(currentView == null){
	        	// Inflate view
	    		view = (CameraPreferenceSelectView) ViewHelper.inflateView(this.getContext(), 
	    						R.layout.camera4android_camera_preference_select_view, this, false);
	    		// Attach to container
	    		this.addView(view);
				currentView = view;
			}else{
				// A reused panel keeps its old contents until the setters below overwrite them,
				// and a GONE panel is not made visible here.
				if(currentView instanceof CameraPreferenceSelectView){
					// Check visibility
					if(currentView.getVisibility() == View.INVISIBLE){
						currentView.setVisibility(View.VISIBLE);
					}
					// Update reference to existing view
					view = (CameraPreferenceSelectView) currentView; 
				}else{
					// Re-create view in case it is different
					this.removeView(currentView);
					// Inflate view
		    		view = (CameraPreferenceSelectView) ViewHelper.inflateView(this.getContext(), 
		    						R.layout.camera4android_camera_preference_select_view, this, false);
					// Attach to container
		    		this.addView(view);
					// Update current view reference
					currentView = view;
				}
			}
		    // Set view visibility
			this.setVisibility(View.VISIBLE);
			// Set view properties
			view.setText(title);
			view.setAdapter(adapter);
			view.setSelectedItemPosition(position);
			// Attach listeners
			view.setOnItemClickListener(this);
			view.setOnItemSelectedListener(this);
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
			view = null;
		}
		return view;
    }
	
	/**
	 * Returns null when showSelectView fails; the adapter is used as given, with no search of its
	 * items.
	 */
	public CameraPreferenceSelectView showSelectWithAdapter(String title, ItemFactoryAdapter adapter, int position){
		CameraPreferenceSelectView view = null;
		try{
			// Set view visibility
			this.setVisibility(View.VISIBLE);
			// Delegate creation on existing function
			view = showSelectView(title, adapter, position);
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return view;
	}
	
	/**
	 * Finds the first item equal to matchingItem by a linear scan and uses its index both as the
	 * adapter's selection and as the checked row. For items [A, B, C] and matching B the index is
	 * 1; with no match it stays -1. A null list returns null without showing anything, and a null
	 * element throws inside the scan, which is logged and also returns null.
	 */
	public CameraPreferenceSelectView showSelectMatchingItem(String title, List items, CameraSize matchingItem){
		try{
			// Check items reference
			if(items != null){
				// Loop through source list to find matching item based on equals method
				int matchingIndex = -1;
				for(int i = 0; i < items.size(); i++){
					// Check if it is a match
					if(items.get(i).equals(matchingItem)){
						matchingIndex = i;
						break;
					}
				}
				// Log search result
				Logger.logInfo(false, "Select Position is " + matchingIndex);
				// Create adapter
				ItemFactoryAdapter adapter = new ItemFactoryAdapter(getContext(), items, new CameraSizeItemViewFactory(), matchingIndex);
				// Process select view creation
				return showSelectWithAdapter(title, adapter, matchingIndex);
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return null;
	}
	
	/**
	 * Uses the same search as showSelectMatchingItem but renders items as strings with
	 * StringItemViewFactory and calls showSelectView directly; the string shortcuts below all end
	 * here.
	 */
	public CameraPreferenceSelectView showSelectMatchingString(String title, List items, String matchingItem){
		try{
			// Check items reference
			if(items != null){
				// Loop through source list to find matching item based on equals method
				int matchingIndex = -1;
				for(int i = 0; i < items.size(); i++){
					// Check if it is a match
					if(items.get(i).equals(matchingItem)){
						matchingIndex = i;
						break;
					}
				}
				// Create adapter
				ItemFactoryAdapter adapter = new ItemFactoryAdapter(getContext(), items, new StringItemViewFactory(), matchingIndex);
				// Process select view creation
				return showSelectView(title, adapter, matchingIndex);
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return null;
	}
	
	/**
	 * Unlike the list panels, an existing timer-shot photo layout is kept as it is, and the panel
	 * is forced VISIBLE even if it was GONE. Returns true only when no exception occurred.
	 */
	public boolean showTimerShotPhotoPreference(){
		boolean shown = false;
		try{
			// Check current view
	        if(currentView == null){
	        	// Inflate view
	        	TimerShotPhotoPreferenceLayout preferenceView = (TimerShotPhotoPreferenceLayout) ViewHelper.inflateView(this.getContext(), 
	    						R.layout.camera4android_timershot_photo_preference_layout, this, false);
	        	// Add to parent
	        	this.addView(preferenceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    		currentView = preferenceView;
			}else{
				if(!(currentView instanceof TimerShotPhotoPreferenceLayout)){
					// Re-create view in case it is different
					this.removeView(currentView);
					// Inflate view
					TimerShotPhotoPreferenceLayout preferenceView = (TimerShotPhotoPreferenceLayout) ViewHelper.inflateView(this.getContext(), 
							R.layout.camera4android_timershot_photo_preference_layout, this, false);
					// Add to parent
					this.addView(preferenceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));	
					// Update current view reference
					currentView = preferenceView;
				}
			}
			// Set view visibility to visible
			this.setVisibility(View.VISIBLE);
			// Set visibility to preference view
			currentView.setVisibility(View.VISIBLE);
			// Set shown flag
			shown = true;
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return shown;
	}
	
	/**
	 * Mirror of showTimerShotPhotoPreference for the video layout; switching between the two
	 * re-inflates each time, so a discarded layout is rebuilt from XML when it is requested again.
	 */
	public boolean showTimerShotVideoPreference(){
		boolean shown = false;
		try{
			// Check current view
	        if(currentView == null){
	        	// Inflate view
	        	TimerShotVideoPreferenceLayout preferenceView = (TimerShotVideoPreferenceLayout) ViewHelper.inflateView(this.getContext(), 
	    						R.layout.camera4android_timershot_video_preference_layout, this, false);
	        	// Add to parent
	        	this.addView(preferenceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    		currentView = preferenceView;
			}else{
				if(!(currentView instanceof TimerShotVideoPreferenceLayout)){
					// Re-create view in case it is different
					this.removeView(currentView);
					// Inflate view
					TimerShotVideoPreferenceLayout preferenceView = (TimerShotVideoPreferenceLayout) ViewHelper.inflateView(this.getContext(), 
							R.layout.camera4android_timershot_video_preference_layout, this, false);
					// Add to parent
					this.addView(preferenceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));	
					// Update current view reference
					currentView = preferenceView;
				}
			}
			// Set view visibility to visible
			this.setVisibility(View.VISIBLE);
			// Set visibility to preference view
			currentView.setVisibility(View.VISIBLE);
			// Set shown flag
			shown = true;
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return shown;
	}
	
	/**
	 * Called for touches seen by the enclosing CommonTouchObserverLayout after onAttachedToWindow
	 * registers this view. Hiding uses INVISIBLE, which showVideoQualityPager checks for, and
	 * returning false lets the touch continue to its target.
	 */
	@Override
	public boolean onTouch(MotionEvent event) {
	    // Set visibility to hidden
	    this.setVisibility(View.INVISIBLE);
	    // Indicate event was not consumed
	    return false;
	}
	
	/*
	 * Methods below are shortcuts to create select views based on selected object.
	 */
	public CameraPreferenceSelectView showFlashModeSelect(){
		// Each shortcut pairs a title string with the session's supported values and its current
		// value; with no session it returns null and leaves the panel alone.
		CameraPreferenceSelectView view = null;
		if(cameraSession != null){
			view = showSelectWithFlashModeListener(ResourceUtils.getString(getContext(), 
					R.string.title_flash_modes), cameraSession.getSupportedFlashModes(), 
					cameraSession.getFlashMode());
		}
		return view;
	}
	
	public CameraPreferenceSelectView showSelectWithFlashModeListener(String title, List items, String matchingItem){
		try{
			if(cameraSession != null){
				// The listener is installed before the list is built, so clicks on the new panel
				// are routed to PreferenceTitleClickListener; it stays in place for later panels
				// until another shortcut replaces it.
				setOnItemClickListener(new PreferenceTitleClickListener(this));
				return showSelectMatchingString(title, items, matchingItem);
			}
		}catch (Exception e) {
		    Logger.logError(false, e.getMessage());
	    }
        return null;
	}
	
	public CameraPreferenceSelectView showAntibandingSelect(){
		CameraPreferenceSelectView view = null;
		if(cameraSession != null){
			view = showSelectWithAntibandingListener(ResourceUtils.getString(getContext(), 
					R.string.title_antibanding), cameraSession.getSupportedAntibanding(), 
					cameraSession.getAntibanding());
		}
		return view;
	}
	
	public CameraPreferenceSelectView showSelectWithAntibandingListener(String title, List items, String matchingItem){
		try{
			if(cameraSession != null){
				// Same pattern as the flash mode shortcut, with PreferenceKeyClickListener as the
				// forward target.
				setOnItemClickListener(new PreferenceKeyClickListener(this));
				return showSelectMatchingString(title, items, matchingItem);
			}
		}catch (Exception e) {
		    Logger.logError(false, e.getMessage());
	    }
        return null;
	}
	
	public CameraPreferenceSelectView showColorEffectSelect(){
		CameraPreferenceSelectView view = null;
		if(cameraSession != null){
			view = showSelectWithColorEffectListener(ResourceUtils.getString(getContext(), 
					R.string.title_color_effects), cameraSession.getSupportedColorEffects(), 
					cameraSession.getColorEffect());
		}
		return view;
	}
	
	public CameraPreferenceSelectView showSelectWithColorEffectListener(String title, List items, String matchingItem){
		try{
			if(cameraSession != null){
				// Same pattern, with PreferenceSummaryClickListener as the forward target.
				setOnItemClickListener(new PreferenceSummaryClickListener(this));
				return showSelectMatchingString(title, items, matchingItem);
			}
		}catch (Exception e) {
		    Logger.logError(false, e.getMessage());
	    }
        return null;
	}
	
	public CameraPreferenceSelectView showSceneModeSelect(){
		CameraPreferenceSelectView view = null;
		if(cameraSession != null){
			view = showSelectWithSceneModeListener(ResourceUtils.getString(getContext(), 
					R.string.title_scene_modes), cameraSession.getSupportedSceneModes(), 
					cameraSession.getSceneMode());
		}
		return view;
	}
	
	public CameraPreferenceSelectView showSelectWithSceneModeListener(String title, List items, String matchingItem){
		try{
			if(cameraSession != null){
				// Same pattern, with PreferenceValueClickListener as the forward target.
				setOnItemClickListener(new PreferenceValueClickListener(this));
				return showSelectMatchingString(title, items, matchingItem);
			}
		}catch (Exception e) {
		    Logger.logError(false, e.getMessage());
	    }
        return null;
	}
	
	public CameraPreferenceSelectView showWhiteBalanceSelect(){
		CameraPreferenceSelectView view = null;
		if(cameraSession != null){
			view = showSelectWithWhiteBalanceListener(ResourceUtils.getString(getContext(), 
					R.string.title_white_balance), cameraSession.getSupportedWhiteBalance(), 
					cameraSession.getWhiteBalance());
		}
		return view;
	}
	
	public CameraPreferenceSelectView showSelectWithWhiteBalanceListener(String title, List items, String matchingItem){
		try{
			if(cameraSession != null){
				// Same pattern, with PreferenceLabelClickListener as the forward target.
				setOnItemClickListener(new PreferenceLabelClickListener(this));
				return showSelectMatchingString(title, items, matchingItem);
			}
		}catch (Exception e) {
		    Logger.logError(false, e.getMessage());
	    }
        return null;
	}
	
	public CameraPreferenceSelectView showFocusModeSelect(){
		CameraPreferenceSelectView view = null;
		if(cameraSession != null){
			view = showSelectWithFocusModeListener(ResourceUtils.getString(getContext(), 
					R.string.title_focus_modes), cameraSession.getSupportedFocusModes(), 
					cameraSession.getFocusMode());
		}
		return view;
	}
	
	public CameraPreferenceSelectView showSelectWithFocusModeListener(String title, List items, String matchingItem){
		try{
			if(cameraSession != null){
				// Same pattern, with PreferenceIconClickListener as the forward target.
				setOnItemClickListener(new PreferenceIconClickListener(this));
				return showSelectMatchingString(title, items, matchingItem);
			}
		}catch (Exception e) {
		    Logger.logError(false, e.getMessage());
	    }
        return null;
	}
	
	public CameraPreferenceSelectView showPictureSizeSelect(){
		CameraPreferenceSelectView view = null;
		try{
			if(cameraSession != null){
				// Size panels go through showSelectMatchingItem, so CameraSize items use
				// CameraSizeItemViewFactory and equality with the current size.
				setOnItemClickListener(new PreferenceEntryClickListener(this));
				view = showSelectMatchingItem(getContext().getResources().getString(R.string.title_picture_size),
						cameraSession.getSupportedPictureSizes(), cameraSession.getPictureSize());
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return view;
	}
	
	public CameraPreferenceSelectView showPreviewSizeSelect(){
		CameraPreferenceSelectView view = null;
		if(cameraSession != null){
			// Unlike showPictureSizeSelect, this method has no try block of its own, so an
			// exception from the resource lookup or the session reaches the caller;
			// showSelectMatchingItem still catches its own.
			setOnItemClickListener(new PreferenceEntryAltClickListener(this));
			view = showSelectMatchingItem(getContext().getResources().getString(R.string.title_preview_size),
					cameraSession.getSupportedPreviewSizes(), cameraSession.getPreviewSize());
		}
		return view;
	}
	
	public CameraPreferenceSelectView showVideoQualitySelect(){
		CameraPreferenceSelectView view = null;
		try{
			if(cameraSession != null){
				// No click listener is set here, and the pager panel is not wired to onItemClick.
				view = showVideoQualityPager(getContext().getString(R.string.title_video_recording_quality), 
						0);
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return view;
	}
	
	@Override
	protected void onAttachedToWindow(){
		// Takes the session from the media service's camera params; if the camera or media service
		// is null the session keeps its earlier value, and setCameraSession can supply one
		// instead.
		try{
			super.onAttachedToWindow();
			// Get main container view
		    ViewParent parent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
		    if(parent != null){
		    	// Update container reference
		    	Camera4AndroidUserInterface userInterface = (Camera4AndroidUserInterface) parent;
		    	userInterface.setCameraPreferenceSwitcherView(this);
		   
		    	Camera4Android camera = userInterface.getCamera4Android();
		    	if(camera != null){
		    		CameraController mediaService = camera.getMediaService();
		    		if(mediaService != null){
		    			cameraSession = mediaService.getCameraParams().getSession(); 
		    		}
		    	}		
		    }
		    
		    // This search is separate, so hide-on-touch works even without a
		    // Camera4AndroidUserInterface ancestor; an exception in the block above skips it.
		    parent = ViewHelper.findParentOfClass(getParent(), CommonTouchObserverLayout.class);
		    if(parent != null){
		    	((CommonTouchObserverLayout) parent).addListener(this);
		    }
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}
	
	/*
	 * AdapterView-related methods
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Events from any panel built by showSelectView arrive here; with no listener set they are
		// dropped.
		if(itemClickListener != null){
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		if(itemSelectedListener != null){
			itemSelectedListener.onItemSelected(parent, view, position, id);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView parent) {
		if(itemSelectedListener != null){
			itemSelectedListener.onNothingSelected(parent);
		}
	}
	
	public void setCameraSession(CameraSession cameraSession){
		this.cameraSession = cameraSession;
	}
	
	/**
	 * Only replaces the forward target; panels already built keep routing their clicks to this
	 * container, so they reach the new listener.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		this.itemClickListener = listener;
	}
	
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener){
		this.itemSelectedListener = listener;
	}
}
