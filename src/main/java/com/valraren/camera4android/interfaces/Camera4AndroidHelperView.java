/*
 * Draws camera overlays on top of an orientation level view and turns a finger press into a
 * touch-focus request. On attach it finds the enclosing Camera4AndroidUserInterface, registers the
 * camera parameters as an AutoFocusHost and reads whether focus is supported. A press builds a
 * square around the touch point, shows it as a red frame and sends it to each registered
 * AutoFocusHost. The camera's onAutoFocus callback then recolors the frame and schedules its
 * reset. Separate flags switch the grid, level and frame drawing in onDraw, and delayed tasks run
 * on a main-looper Handler.
 */
package com.valraren.camera4android.interfaces;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera2.AutoFocusHost;
import com.valraren.common.log.Logger;
import com.valraren.common.log.SdkVersion;
import com.valraren.common.log.UiUtils;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.OrientationLevelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Extends the controller base view and allows function extensions
 * such as auto-focus, touch focus, drawing helpers
 */
public class Camera4AndroidHelperView extends OrientationLevelView implements Camera.AutoFocusCallback {
	/**
	 * ARGB color of the touch frame; a press sets it to red, and the autofocus result sets it to
	 * green or red.
	 */
	protected int focusColor;
	/**
	 * Measured size, refreshed in onMeasure and used to draw the grid; both are 0 until the first
	 * measure pass.
	 */
	protected int viewWidth, viewHeight;
	/**
	 * Bound to the main looper, so tasks posted here run on the UI thread whichever thread posts
	 * them.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set from the camera parameters on attach; while it is false, presses never start touch
	 * focus.
	 */
	protected boolean supportedFocus = false;
	protected Rect touchRect = new Rect();
	/**
	 * True while the frame is on screen; onTouchEvent ignores new presses until it is cleared.
	 */
	protected boolean drawTouchArea = false;
	/**
	 * Raw list of AutoFocusHost objects; entries are cast on each notification, and a callback
	 * added twice is called twice.
	 */
	protected List focusCallbacks = new ArrayList();
	/**
	 * focusResetTask is posted one second after an autofocus result; touchResetTask is the
	 * ten-second task posted on a press and cancelled when a result arrives.
	 */
	protected final Runnable focusResetTask = new TouchAreaResetTask(this);
	protected final Runnable touchResetTask = new TouchAreaResetDelayedTask(this);
	protected boolean gridEnabled = false;
	protected boolean levelerEnabled = false;
	protected boolean touchFocusEnabled = false;
	
	public Camera4AndroidHelperView(Context context){
		super(context);
		init(context, null, 0, 0);		
	}
	
	public Camera4AndroidHelperView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context, attrs, 0, 0);
	}
	
	@TargetApi(11)
	public Camera4AndroidHelperView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr, 0);	
	}
	
	@TargetApi(21)
	public Camera4AndroidHelperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
    }
	
	@Override
	protected View init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		try{
			super.init(context, attrs, defStyleAttr, defStyleRes);
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return null;
	}
	
	/**
	 * Sends the given rect to each registered host. Below API 14 hosts receive null areas; from
	 * API 14 on they get a one-element list holding the rect with weight 1000, the top of the
	 * Camera.Area weight range. Any exception, including a ClassCastException from a
	 * non-AutoFocusHost entry or a null entry, stops the loop and is logged.
	 */
	public void notifyFocusAreas(Rect rect){
		try{
			if(focusCallbacks != null){
				if(SdkVersion.isSdkBelow(14)){
					Iterator iterator = focusCallbacks.iterator();
					while(iterator.hasNext()){
						AutoFocusHost callback = (AutoFocusHost) iterator.next();
						callback.autoFocus(null, this);
					}
				}else{
					List areas = new ArrayList();
					areas.add(new Camera.Area(rect, 1000));
					Iterator iterator = focusCallbacks.iterator();
					while(iterator.hasNext()){
						AutoFocusHost callback = (AutoFocusHost) iterator.next();
						callback.autoFocus(areas, this);
					}
				}
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}
	
	/**
	 * Add focus callback
	 * @param callback
	 */
	public void addFocusCallback(AutoFocusHost callback){
		try{
			// Recreates the list if it was set to null; null callbacks are accepted here and only
			// fail when notified.
			if(focusCallbacks == null){
				focusCallbacks = new ArrayList();
				if(focusCallbacks == null) return;
			}
			focusCallbacks.add(callback);
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
	}
	
	public void setGridEnabled(boolean enabled){
		gridEnabled = enabled;
		// Force desired state
		invalidate();
	}
	
	public boolean getLevelerEnabled(){
		return levelerEnabled;
	}
	
	@TargetApi(9)
	public void setLevelerEnabled(boolean enabled){
		// Turns the inherited orientation listening on or off together with the flag, then redraws
		// so drawLevel is added to or dropped from onDraw.
		levelerEnabled = enabled;
		if(levelerEnabled){
			startListening();
		}else{
			stopListening();
		}
		// Force desired state
		invalidate();
	}
	
	public boolean getGridEnabled(){
		return gridEnabled;
	}
	
	public void setTouchFocusEnabled(boolean enabled){
		touchFocusEnabled = enabled;
	}
	
	public boolean getTouchFocusEnabled(){
		return touchFocusEnabled; 
	}
	
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
	    try{
	    	// Get main container view
	        ViewParent parent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
	        // Without such an ancestor nothing is registered, supportedFocus stays false and
	        // presses are ignored.
	        if(parent != null){
	        	// Get instance of container view
	            Camera4AndroidUserInterface userInterface = (Camera4AndroidUserInterface) parent;
	            // Get media service from Camera4Android
	            CameraController mediaService = userInterface.getCamera4Android().getMediaService();
	            // Attach camera parameters objects as focus callback
	            addFocusCallback(mediaService.getCameraParams());
	            // Set focus state into this view
	            setSupportedFocus(mediaService.getCameraParams().isFocusSupported());
	            // Attach this layout to container view
	            userInterface.setCamera4AndroidHelperView(this);
	        }
	    }catch(Exception e){
	    	// A failure part way, such as a null camera or media service, leaves the earlier steps
	    	// done and skips the rest.
	    	Logger.logError(false, e.getMessage());
	    }
	}
	
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Check result of camera auto-focus process
		if(success){
			// Green color
			focusColor = 0xFF00FF00;
		}else{
	    	// Red color
	    	focusColor = 0xFFFF0000;
	    }
		// Force invalidate
		invalidate();
		// Both pending tasks are cancelled before reposting, so only one one-second reset is
		// queued and the ten-second task cannot run after a result.
		Logger.logInfo(false, "onAutoFocus: " + success);
		// Clear pending touch reset task
		UiUtils.removeCallbacks(handler, touchResetTask);
		// Clear pending focus reset task
		UiUtils.removeCallbacks(handler, focusResetTask);
		// Schedule focus reset
		UiUtils.postDelayed(handler, focusResetTask, 1000);
	}
	
	@Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // Drawn in the order grid, level, frame, so the focus frame lies on top.
        if(gridEnabled) IconDrawer.drawGridLines(canvas, viewWidth, viewHeight);
        if(levelerEnabled) drawLevel(canvas);
        if(drawTouchArea) IconDrawer.drawRectFrame(canvas, focusColor, touchRect);
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Update view dimensions
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Only ACTION_DOWN starts focus, and only when focus is supported, touch focus is on and
		// no frame is showing; the event is always passed to the superclass afterwards.
		try{
			// Check if the touch event can be handled
			if(event.getAction() == MotionEvent.ACTION_DOWN && supportedFocus
					&& touchFocusEnabled && !drawTouchArea){
				// Red color
				focusColor = 0xFFFF0000;
				// Coordinate X and Y
				float coordX = event.getX();
				float coordY = event.getY();
				// Half side of the square in pixels. A press at (300, 400) gives Rect(250, 350,
				// 350, 450); the float-to-int casts truncate toward zero, and near an edge the
				// rect can extend past the view bounds.
				int semiLength = 50;
				// Define touch area
				touchRect = new Rect((int) (coordX - semiLength), (int) (coordY - semiLength), 
						(int) (coordX + semiLength), (int) (coordY + semiLength));
				// Show touch area
				setDrawTouchArea(true);
				// Set delayed task to reset draw state
				UiUtils.postDelayed(handler, touchResetTask, 10000);
				// Notify focus area to registered callbacks
				notifyFocusAreas(touchRect);
			}
		}catch(Exception e){
			Logger.logError(false, e.getMessage());
		}
		return super.onTouchEvent(event);
	}

	public void setDrawTouchArea(boolean drawTouchArea){
	    this.drawTouchArea = drawTouchArea;
	    // Force view re-draw to clear old regions
	    invalidate();
	}
	
	/**
	 * Only gates onTouchEvent; a frame already on screen is not affected.
	 */
	public void setSupportedFocus(boolean supportedFocus){
	    this.supportedFocus = supportedFocus;
	}
}
