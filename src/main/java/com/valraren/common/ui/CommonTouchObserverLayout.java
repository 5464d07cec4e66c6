/*
 * A LinearLayout that passes each event reaching its onTouchEvent to the registered MotionListener
 * objects, in order of registration, and then returns false so it never consumes the event.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import com.valraren.common.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonTouchObserverLayout extends LinearLayout
{
  /**
   * A raw list of MotionListener objects. It is null until addListener first runs, and it keeps
   * duplicates.
   */
  protected List listeners;

  public CommonTouchObserverLayout(Context context)
  {
    super(context);
    initAttrs(context, null, 0, 0);
  }

  public CommonTouchObserverLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initAttrs(context, attrs, 0, 0);
  }

  public CommonTouchObserverLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initAttrs(context, attrs, defStyleAttr, 0);

  }

  public CommonTouchObserverLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttrs(context, attrs, defStyleAttr, defStyleRes);

  }

  protected View initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    return null;
  }

  /**
   * Calls each listener in turn. An exception from one is logged, stops the rest and gives false;
   * otherwise the result is true, also when there are no listeners.
   */
  public boolean dispatchToListeners(MotionEvent event)
  {
    boolean result = false;
    try
    {
      if (this.listeners != null)
      {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext())
          ((MotionListener)iterator.next()).onTouch(event);
      }
      result = true;
    }
    catch (Exception e)
    {
      Logger.logError(false, e.getMessage());
    }
    return result;

  }

  /**
   * Creates the list on first use and appends the listener; returns true when it was added.
   */
  public boolean addListener(MotionListener listener)
  {
    boolean result = false;
    try
    {
      if (this.listeners == null)
      {
        this.listeners = new ArrayList();
        if (this.listeners == null)
          return result;
      }
      this.listeners.add(listener);
      result = true;
    }
    catch (Exception e)
    {
      Logger.logError(false, e.getMessage());
    }
    return result;

  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    dispatchToListeners(event);
    // Returning false leaves the event unconsumed. After an unconsumed ACTION_DOWN, Android sends
    // no further events of that gesture here, so listeners may see only the down.
    return false;
  }

}
