/*
 * Hosts the camera preview SurfaceView in a frame sized to the camera's screen size and slides it
 * horizontally in or out. show and hide either animate through a ViewDragHelper, which
 * computeScroll settles frame by frame, or jump at once by setting RelativeLayout margins.
 * Attaching acquires the media service for the surface holder and notifies listeners; detaching
 * releases the camera.
 */
package com.valraren.camera4android;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valraren.common.log.Logger;

public class Camera4AndroidPreview extends FrameLayout
{
	final Camera4Android camera;

	protected ViewDragHelper mDragHelper;
	/**
	 * Set before any early return in show or hide, so it records the request even when no drag
	 * helper could be made.
	 */
	protected boolean shown = true;

	protected SurfaceView surfaceView;
	
	/**
	 * View drag listener.
	 */
	protected final ViewDragHelper.Callback dragCallback = new PreviewDragCallback(this);
	
	public Camera4AndroidPreview(Camera4Android camera, Context context) 
	{
		super(context);
		this.camera = camera;
		initSurface(context, null, 0, 0);		
	}
	
	public View initSurface(Context context, AttributeSet attrs, int defStyle, int defStyleRes) 
	{
		try {
			createDragHelper();
			surfaceView = new SurfaceView(getContext());
			addView(surfaceView, new LayoutParams(camera.screenSize.x, camera.screenSize.y));
		} catch (Exception e) {}
		return null;
	}
	
	public void setMargins(final int x, final int y)
	{
		try {
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			// Only RelativeLayout params carry these margins; under any other parent the call does
			// nothing.
			if (layoutParams instanceof RelativeLayout.LayoutParams)
			{
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutParams;
				params.leftMargin = x;
				params.topMargin = y;
				setLayoutParams(layoutParams);
			}
		}
		catch (Exception e)
		{
			Logger.logError(false, e.getMessage());
		}
	}
	
	/**create the view drag helper if needed and slide the view in (shown state)
	 * @param animate flag to enable smooth slide
	 * @param createCache unused
	 * */
	public void show(final boolean animate, final boolean createCache)
	{
		try {
			shown = true;
			if (mDragHelper==null)
			{
				if (createDragHelper()==false)
					return;
			}
			if (animate==true)
			{
				Logger.logInfo(false, "mViewDragHelper.smoothSlideViewTo(this, 0, 0);");
				// A true result means motion remains, so a frame is posted and computeScroll
				// continues the slide.
				if (mDragHelper.smoothSlideViewTo(this, 0, 0))
					ViewCompat.postInvalidateOnAnimation(this);
			}
			else
			{
				resetPosition();
			}
			
		} catch (Exception e) 
		{
			Logger.logError(false, e.getMessage());
		}
	}
	
	public boolean createDragHelper() 
	{
		boolean result = false;
		try {
			// The helper is created with the camera view as its parent, while the slides below
			// move this preview.
			mDragHelper = ViewDragHelper.create(camera, dragCallback);
			result = true;
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return result;
	}
	
	/**reset the view to the shown state*/
	public void resetPosition() 
	{
		setMargins(0, 0);
	}
	
	/**hide the view with transition
	 * @param smooth flag to enable smooth slide
	 * @param cache unused
	 * */
	public void hide(final boolean smooth, final boolean cache)
	{
		try {
			shown = false;
			if (mDragHelper==null)
			{
				if (createDragHelper()==false)
					return;
			}
			if (smooth==true)
			{
				Logger.logInfo(false, "mViewDragHelper.smoothSlideViewTo(this, mDefaultDisplaySize.x, 0);");
				// The target left equals the screen width, e.g. 1080 for a 1080-pixel-wide screen,
				// which places the view just past the right edge.
				if (mDragHelper.smoothSlideViewTo(this, camera.screenSize.x, 0))
					ViewCompat.postInvalidateOnAnimation(this);
			}
			else
			{
				moveOffscreen();
			}
		} catch (Exception e) 
		{
			Logger.logError(false, e.getMessage());
		}
	}
	
	
	/**Move view off-screen.*/
	public void moveOffscreen() 
	{
		setMargins(camera.screenSize.x, 0);
	}
	
	@Override
	public void computeScroll() 
	{
		super.computeScroll();
		if (mDragHelper != null &&
			mDragHelper.continueSettling(true))
		{
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
	
	public boolean isPreviewShown() {
		return shown;
	}
	
	public SurfaceView getSurfaceView()
	{
		return surfaceView;
	}
	
	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		// Acquires the media service for the preview surface's holder, then notifies listeners so
		// they can bind to it.
		camera.mediaService = Camera4AndroidApplication.acquireMediaService(getContext(), surfaceView.getHolder());
		camera.notifyListeners();
	}
	
	@Override
	protected void onDetachedFromWindow() 
	{
		camera.releaseCamera();
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		try {
			// Measures to the camera screen size whatever the parent asks; on failure it falls
			// back to normal measuring.
			super.onMeasure(camera.screenSize.x, camera.screenSize.y);
			setMeasuredDimension(camera.screenSize.x, camera.screenSize.y);
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
