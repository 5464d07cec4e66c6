/*
 * Shows a seek bar for the camera capture rate in frames per second and sends the value the user
 * picks to the camera controller. On attach it registers as the controller's FPS listener, keeps
 * the controller as its client and feeds itself the current preview FPS range and capture rate.
 * onFpsChanged turns the range into whole-FPS bounds and moves the bar. onProgressChanged keeps
 * values at or above the minimum and passes each one to setCaptureRate.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.valraren.camera4android.Camera4AndroidUserInterface;
import com.valraren.camera4android.R;
import com.valraren.common.camera.CameraController;
import com.valraren.common.camera.ExposureControl;
import com.valraren.common.camera.FaceListener;
import com.valraren.common.log.Logger;
import com.valraren.common.log.ViewHelper;
import com.valraren.common.ui.FlexibleTextView;

import java.util.List;

public class SeekFPSLayout extends LinearLayout 
						   implements SeekBar.OnSeekBarChangeListener, FaceListener {

	/**
	 * The controller that receives every progress value. It stays null until setFPSClient is
	 * called, and until then changes only update the text.
	 */
	protected ExposureControl fpsClient = null;
	protected FlexibleTextView fpsText = null;
	/**
	 * The bounds in whole frames per second, taken from the last onFpsChanged. Both are 0 until
	 * then, so no clamping applies before the first range arrives.
	 */
	protected int minFps = 0;
	protected int maxFps = 0;
	
	public SeekFPSLayout(Context context) {
		super(context);
		initialize(context, null, 0, 0);
	}

	public SeekFPSLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs, 0, 0);
	}

	public SeekFPSLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs, defStyle, 0);
	}

	public SeekFPSLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initialize(context, attrs, defStyle, defStyleRes);
	}
		

	protected View initialize(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		return null;
	}
	
	public void updateProgress(int progress, int min, int max) {
		
		SeekBar seekBar = (SeekBar) findViewById(R.id.rSeekBar);
		
		if (seekBar != null) {
		
			// The max is set before the progress so that the new progress is not cut to the old,
			// smaller max.
			seekBar.setMax(max);
			
			
			seekBar.setProgress(progress);
		}
	
	}
	
	@Override
	public void onFpsChanged(int captureRate, List fpsRanges, int[] fpsRange) {
		
		if (fpsRanges != null) {
		
			for (int[] range : (List<int[]>)fpsRanges) {
				
				Logger.logInfo(false, "values[0]: " + range[0] + ", valueus[1]: " + range[1]);
			}
		}
		
		// fpsRange is the fps range scaled by 1000
		if (fpsRange != null && fpsRange.length == 2) {
			
			// For example, {15000, 30000} gives minFps 15 and maxFps 30. These must be set before
			// updateProgress, because moving the bar calls onProgressChanged, which clamps against
			// minFps.
			minFps = fpsRange[0] / 1000;
			maxFps = fpsRange[1] / 1000;
			
			updateProgress(captureRate, minFps, maxFps);
		}
	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();
		
		ViewParent viewParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
		
		if (viewParent != null) {
			
			CameraController controller = ((Camera4AndroidUserInterface)viewParent).getCamera4Android().getMediaService();
			
			controller.addFpsListener(this);
			
			// The client is set before the first onFpsChanged, so the initial progress is also
			// sent back to the controller through setCaptureRate.
			setFPSClient(controller);
			
			int[] fpsRange = new int[2];
			controller.getCameraParams().getPreviewFpsRange(fpsRange);
			
			onFpsChanged(controller.getVideoService().getDevice().getCaptureRate(), controller.getCameraParams().getSupportedPreviewFpsRange(), fpsRange);
					
		}
	
	}

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();
	
		ViewParent viewParent = ViewHelper.findParentOfClass(getParent(), Camera4AndroidUserInterface.class);
		
		if (viewParent != null) {
			((Camera4AndroidUserInterface)viewParent).getCamera4Android().getMediaService().removeFpsListener(this);
		}
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();
			
		SeekBar seekBar =  (SeekBar) findViewById(R.id.rSeekBar);
		
		if (seekBar != null) {
		
			seekBar.setOnSeekBarChangeListener(this);
			// A max of 0 keeps the bar at 0 until the first FPS range arrives.
			seekBar.setProgress(0);
			seekBar.setMax(0);
		}
		
		fpsText = (FlexibleTextView) findViewById(R.id.rFlexibleTextView);
		
		if (fpsText != null) {
			fpsText.updateText("0");
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// This clamps every source of change, not only the user. For example, with minFps 15,
		// progress 10 becomes 15. Calling setProgress here can notify this listener again with 15
		// before the current call goes on.
		if (progress < minFps) {
			
			seekBar.setProgress(minFps);
			
			progress = minFps;
		}
		
		if (fpsText != null) {
			
			if (progress < minFps) {
				
				fpsText.updateText(String.valueOf(minFps));
				
			} else {
				
				fpsText.updateText(String.valueOf(progress));
			}
		}
		
		if (fpsClient != null) {
			fpsClient.setCaptureRate(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		
	}

	public void setFPSClient(ExposureControl client) {
		
		fpsClient = client;		
	}
	

}
