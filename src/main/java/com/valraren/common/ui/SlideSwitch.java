/*
 * Horizontal slide switch: a FrameLayout whose last child slides between the left padding (OFF)
 * and the left padding plus slideRange (ON), driven by a ViewDragHelper through SlideDragCallback.
 * Touches reach the helper only while the gesture stays mostly horizontal, and steeper moves go
 * back to the parent. Every position change, whether from a drag, a settle animation or a direct
 * layout, ends in dispatchSwitchEvent, which tells listeners when ON or OFF is reached. The switch
 * is its own first listener, so lastSwitchState keeps the last reported end state.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.valraren.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class SlideSwitch extends FrameLayout implements TriStateListener {
	// Layout size
	int slideRange;//View可移动范围：最大可移动距离

	// Switch Conditions
	private boolean dragEnabled = true;
	/**
	 * Set by every open or close call before any move, and used by settleByVelocity to decide a
	 * release in the middle.
	 */
	protected boolean opened = false;
	/**
	 * Starts OFF and changes only through onStateChanged when ON or OFF is dispatched.
	 */
	protected TriState lastSwitchState =  TriState.OFF;

	// Switch Listeners to Notify Switching Action
	private List<TriStateListener> listeners = new ArrayList<TriStateListener>();

	// Slider Controller
	private ViewDragHelper mViewDragHelper;
	
	private GestureDetector gestureDetector = new GestureDetector(getContext(), new SlideGestureListener(this));
	/**
	 * A value of -1 means no start point is recorded; ACTION_UP and ACTION_CANCEL restore it.
	 */
	private float downX = -1;
	private float downY = -1;
	private View pressedView;

	/**
	 * Field initializers run before each constructor body calls init, so the helper is always
	 * created with this callback.
	 */
	private ViewDragHelper.Callback mCallbacks = new SlideDragCallback(this);

	public SlideSwitch(Context context) {
		super(context);
		init(context, null, 0, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context, attrs, 0, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Called when the front view is released. At OFF, an xvel of 300 opens, while 0 or -300
	 * closes; at ON, only a negative xvel closes. In the middle, opened picks which of those two
	 * rules applies.
	 */
	void settleByVelocity(float xvel, float yvel) {
		switch (getSwitchState()) {
		case ON:
			Logger.logInfo(false, "getSwitchState == ON");
			// a leftward fling closes the switch, anything else keeps it open
			if (xvel < 0) {
				close();
			} 
			else {
				open();
			}
			break;
		case OFF:
			Logger.logInfo(false, "getSwitchState == OFF");
			if (xvel > 0) {
				open();
			} 
			else {
				close();
			}
			break;
		case MIDDLE:
			Logger.logInfo(false, "getSwitchState == MIDDLE");
			// If the view was last opened, only a leftward fling closes it
			if (isOpened()) {
				if (xvel < 0) {
					close();
				}
				else {
					open();
				}
			} 
			else {
				if (xvel > 0) {
					open();
				} 
				else {
					close();
				}
			}
		default:
			break;

		}
	}
	
	/**
	 * Creates the drag helper and registers the switch as its own first listener; exceptions are
	 * only logged, and the result is always null.
	 */
	public View init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		try {
			mViewDragHelper = ViewDragHelper.create(this, mCallbacks);
			addSwitchListener(this);
		}
		catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return null;
	}

	/**
	 * Notify the listeners after the slide position has changed
	 * 当滑动发生后，通知OnSlideHelper来处理滑动事件
	 * @param left X轴方向
	 * @param top 
	 * @param dx 滑动增量
	 * @param dy 
	 */
	protected void onSlideChanged(int left, int top, int dx, int dy) {
		dispatchSwitchEvent(left, top, false);
	}

	/**
	 * Notifies only on reaching ON or OFF, and only when that differs from lastSwitchState.
	 * Dragging OFF into the middle sends nothing, reaching ON sends ON once, and further moves at
	 * ON send nothing until OFF is reached.
	 */
	protected void dispatchSwitchEvent(int left, int top, boolean forceNotify) {
		TriState nextState = getSwitchState();	
		if (((listeners != null) && !listeners.isEmpty()) && (lastSwitchState != nextState)) {
			if (nextState == TriState.ON) {
				Logger.logInfo(false, "ON DispatchEvent");
				for (TriStateListener listener : listeners) {
					listener.onStateChanged(TriState.ON);
				}
			} 
			else if (nextState == TriState.OFF) {
				Logger.logInfo(false, "OFF DispatchEvent");
				for (TriStateListener listener : listeners) {
					listener.onStateChanged(TriState.OFF);
				}
			}
		}
	}

	/**
	 * Listeners are kept in an ArrayList, so a listener added twice is notified twice.
	 */
	public void addSwitchListener(TriStateListener l) {
		try {
			if(listeners!=null)
				listeners.add(l);
		}
		catch(Exception e) {
			Logger.logError(false, e.getMessage());
		}
	}

	@Override
	public void onStateChanged(TriState newState) {
		lastSwitchState = newState;
	}

	/**
	 * Open the slide view 切换SlideView到展开状态
	 */
	public void openWith(boolean smoothSlide, boolean notifyListener) {
		opened = true;
		if(mViewDragHelper == null) {
			Logger.logError(false, "mViewDragHelper", "mViewDragHelper is null.", null);
			mViewDragHelper = ViewDragHelper.create(this, mCallbacks);
		}
		else {
			View frontView = getFrontView();
			if (frontView != null) {
				if (smoothSlide) {
					mViewDragHelper.smoothSlideViewTo(frontView, getPaddingLeft() + slideRange, 
							getPaddingTop());
					Logger.logInfo(false, "smoothSlideViewTo");
				} else {
					frontView.layout(getPaddingLeft() + slideRange, 
							getPaddingTop(),
							getPaddingLeft() + frontView.getMeasuredWidth() + slideRange, 
							getPaddingTop() + frontView.getMeasuredHeight());
					if(notifyListener) {
						int curLeft = getPaddingLeft();
						int curTop = getPaddingTop();
						int olX = getPaddingLeft() - getFrontView().getLeft();
						int olY = getPaddingTop() - getFrontView().getTop();
						onSlideChanged(curLeft, curTop, olX, olY);
					}
				}
				invalidate();
			}
		}
	}

	/**
	 * Tell if the slide view is currently expanded
	 * 
	 * @return opened
	 */
	public boolean isOpened() {
		return opened;
	}

	/**
	 * Collapse the slide view with a smooth slide and notify the listeners
	 */
	public void close() {
		closeWith(true, true);
	}
	
	/**
	 * Collapse the slide view
	 */
	public void closeWith(boolean smoothSlide, boolean notifyListener) {
		// Close the panel
		opened = false;
		if(mViewDragHelper == null) {
			Logger.logError(false, "mViewDragHelper", "mViewDragHelper is null.", null);
			mViewDragHelper = ViewDragHelper.create(this, mCallbacks);
		}
		else {
			View frontView = getFrontView();
			if (frontView != null) {
				if (smoothSlide) {
					// Targets the left padding, the OFF end; everything else mirrors openWith.
					mViewDragHelper.smoothSlideViewTo(frontView, getPaddingLeft() , getPaddingTop());
					Logger.logInfo(false, "smoothSlideViewTo");
				} else {
					frontView.layout(getPaddingLeft() , 
							getPaddingTop(),
							getPaddingLeft() + frontView.getMeasuredWidth() , 
							getPaddingTop() + frontView.getMeasuredHeight());
					if(notifyListener) {
						int curLeft = getPaddingLeft();
						int curTop = getPaddingTop();
						int olX = getPaddingLeft() - getFrontView().getLeft();
						int olY = getPaddingTop() - getFrontView().getTop();
						onSlideChanged(curLeft, curTop, olX, olY);
					}
				}
				invalidate();
			}
		}
	}

	public void open() {
		openWith(true,true);
	}

	/**
	 * Advances a settle started by smoothSlideViewTo by one frame and requests another frame until
	 * it ends; without this the animation stops after its first step.
	 */
	@Override
	public void computeScroll() {
		super.computeScroll();
		if (mViewDragHelper!=null && mViewDragHelper.continueSettling(false)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	/**
	 * Returns the view that slides, which is the last child.
	 * @return the front view, or null if there are no children
	 */
	public View getFrontView() {
		// FrameLayout draws later children on top, so the last child is the one that moves; with
		// three children, this is index 2.
		int childCount = getChildCount()-1;
		//SlideSwitch will take the last view as its usedView, if nothing is added , it will return null;
		return childCount < 0 ? null : getChildAt(childCount);
	}

	// get the state of the switch, returns TriState ON/MIDDLE/OFF.
	protected TriState getSwitchState() {	
		// Requires a front view. With left padding 10 and slideRange 120, a left of 10 or less is
		// OFF and 130 or more is ON, while anything between is MIDDLE; a top other than the top
		// padding also gives MIDDLE.
		if (((getFrontView().getLeft() <= getPaddingLeft())&&(getFrontView().getTop() == getPaddingTop()))) {
			return TriState.OFF;
		}
		else { 
			if (
					(
							(getFrontView().getLeft() >= (getPaddingLeft() + slideRange)) && (getFrontView().getTop() == getPaddingTop())
					)
			) {
				return TriState.ON;
			}	
			else {
				return TriState.MIDDLE;
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		// Before the first measure pass both widths are normally 0, so onMeasure sets the real
		// value. A switch without children keeps its range.
		View frontView = getFrontView();
		if (frontView != null) {
			slideRange = getMeasuredWidth() - frontView.getMeasuredWidth();
		}
		super.onFinishInflate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The drag helper decides when a drag should take the touch stream away from the children.
		return mViewDragHelper.shouldInterceptTouchEvent(ev);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);		
		View frontView = getFrontView();
		if (frontView != null) {
			slideRange = getMeasuredWidth() - frontView.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = true;
		try {
			if (isEnabled()) {
				if(!isDragEnabled()) {
					result = super.onTouchEvent(ev);
				}
				else {
					ViewParent parent = getParent();
					pressedView = getFrontView();

					gestureDetector.onTouchEvent(ev);
					switch (ev.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if(mViewDragHelper != null){
							mViewDragHelper.processTouchEvent(ev);
						}else{
							Logger.logError("mViewDragHelper is null.");
							return false;
						}
						// Keeping the parent from intercepting lets the drag receive the following
						// moves, and returning true asks for them.
						parent.requestDisallowInterceptTouchEvent(true);
						downX = ev.getRawX();
						downY = ev.getRawY();
						if (pressedView != null) {
							pressedView.setPressed(true);
						}
						return result;
					// Falls through to the end, where the helper gets the up or cancel and
					// releases the view, which starts the velocity settle.
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						downX = -1;
						downY = -1;
						if (pressedView != null) {
							pressedView.setPressed(false);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						if(downX == -1 || downY == -1) { //downX is -1 or downY is -1
							// A move with no recorded start is rewritten as a down, so the helper
							// begins a drag from this point.
							ev.setAction(MotionEvent.ACTION_DOWN);
							if(mViewDragHelper != null){
								mViewDragHelper.processTouchEvent(ev);
							}
							parent.requestDisallowInterceptTouchEvent(true);
							downX = ev.getRawX();
							downY = ev.getRawY();
						}
						else {
							float curX = ev.getRawX();
							float curY = ev.getRawY();
							float dX = curX - downX; 
							float dY = curY - downY;
							// Angle of the move from horizontal: dX 30 and dY 10 give about 18
							// degrees, and dX 0 gives 90. With no motion, 0/0 is NaN, which fails
							// the comparisons below and counts as horizontal.
							float angle = (float) Math.toDegrees(Math.atan(Math.abs(dY/dX)));

							boolean needHandle = false;
							// 上下滚动 //左右滚动
							if (getSwitchState() == TriState.MIDDLE) {
								// 中间时候切换
								if (angle > 45) {// 上下
									needHandle = true;
								} 
							}
							else {
								if (angle > 45) {// 上下
									needHandle = true;
								}
							}

							//需要上下滚动
							if (needHandle) {
								// Steeper than 45 degrees, the parent may take the gesture to
								// scroll, and this view stops handling it.
								parent.requestDisallowInterceptTouchEvent(false);//让父view拦截touch事件，上下滚动
								return false;
							}
							// 往左右滚动
							else {
								if (pressedView != null) {
									pressedView.setPressed(false);
								}
								parent.requestDisallowInterceptTouchEvent(true);
								mViewDragHelper.processTouchEvent(ev);
							}
						}
						return result;
					default:
						break;

					}
					parent.requestDisallowInterceptTouchEvent(true);
					if(mViewDragHelper != null){
						mViewDragHelper.processTouchEvent(ev);
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(false, e.getMessage());
		}
		return result;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}
}
