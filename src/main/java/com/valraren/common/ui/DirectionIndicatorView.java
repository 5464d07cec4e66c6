/*
 * Draws an arrow through PathDrawer.drawArrow, rotated about the view's center to point in the
 * direction set by the Direction attribute, and measures itself as a square.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import com.valraren.common.log.Logger;
import com.valraren.resources.StyleableIds;

public class DirectionIndicatorView extends View
{
  protected Direction direction = Direction.LEFT;

  public DirectionIndicatorView(Context context)
  {
    super(context);
    initAttrs(context, null, 0, 0);
  }

  public DirectionIndicatorView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initAttrs(context, attrs, 0, 0);
  }

  public DirectionIndicatorView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initAttrs(context, attrs, defStyleAttr, 0);

  }

  public DirectionIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttrs(context, attrs, defStyleAttr, defStyleRes);

  }

  protected View initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    try
    {
      if (attrs != null)
      {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.DirectionIndicatorView);
        // The attribute value is used as a Direction ordinal; an index out of range throws, is
        // logged and leaves direction at LEFT.
        int i = typedArray.getInt(StyleableIds.DirectionIndicatorView_Direction, Direction.LEFT.ordinal());
        typedArray.recycle();
        this.direction = Direction.values()[i];
      }
    }
    catch (Exception e)
    {
      Logger.logError(false, e.getMessage());
    }
    return null;

  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    try
    {
      // save and restore keep the rotation from affecting super.onDraw and anything drawn later.
      canvas.save();
      // The rotation pivots on the center: a 48 by 48 view turns about (24, 24).
      float centerX = ((float) getMeasuredWidth()) / 2.0F;
      float centerY = ((float) getMeasuredHeight()) / 2.0F;
      // The arrow is drawn pointing left; other directions rotate the canvas.
      switch (this.direction)
      {
        case UP:
          // Canvas rotation is clockwise, so a left arrow turned 90 degrees points up, at 180 it
          // points right and at 270 down.
          canvas.rotate(90.0F, centerX, centerY);
          break;
        case RIGHT:
          canvas.rotate(180.0F, centerX, centerY);
          break;
        case DOWN:
          canvas.rotate(270.0F, centerX, centerY);
          break;
        // LEFT and any other value draw the arrow unrotated.
        default:
          break;
      }
      PathDrawer.drawArrow(canvas, getMeasuredWidth(), getMeasuredHeight());
      canvas.restore();
    }
    catch (Exception e)
    {
      Logger.logError(false, e.getMessage());
    }
    // Runs even after a drawing error, since it is outside the try.
    super.onDraw(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Takes the smaller side: a measured 120 by 80 becomes 80 by 80.
    int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
    setMeasuredDimension(size, size);
  }

}
