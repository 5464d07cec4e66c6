/*
 * Provides a square ImageButton base whose drawable state subclasses can extend through
 * DrawableStateProvider. The constructors only call the superclass, so subclasses call initButton
 * from their own constructors, and the base initButton registers the button as its own click
 * listener. onCreateDrawableState asks getNumberOfAdditionalState how many extra slots to reserve.
 * If that count is above zero, it lets updateDrawableStates merge the subclass states into the
 * array.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.valraren.common.log.Logger;

public abstract class BaseImageButton extends ImageButton implements View.OnClickListener,
        DrawableStateProvider {

    public BaseImageButton(Context context) {
        super(context);
    }

    public BaseImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns null in every path; a failure to register the click listener is only logged.
     */
    protected View initButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        try {
            setOnClickListener(this);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] drawableStates;
        try {
            int additionalStates = getNumberOfAdditionalState();
            // The extra slots are reserved up front because mergeDrawableStates writes into the
            // array's spare room. With 2 extra states and extraSpace 0, the superclass array comes
            // back with two free slots.
            drawableStates = super.onCreateDrawableState(extraSpace + additionalStates);
            if (additionalStates > 0) {
                this.updateDrawableStates(drawableStates);
            }
        } catch (Exception e) {
            // On any failure the state is rebuilt without the extra slots, so the button still
            // gets its standard states.
            Logger.logError(false, e.getMessage());
            drawableStates = super.onCreateDrawableState(extraSpace);
        }
        return drawableStates;
    }

    @Override
    protected void onMeasure(int originalWidth, int originalHeight) {
        // Uses the smaller incoming size for both sides so the button is square. super.onMeasure
        // then measures again with that exact size and sets the final size.
        final int widthSize = Math.min(MeasureSpec.getSize(originalWidth), MeasureSpec.getSize(originalHeight));
        setMeasuredDimension(widthSize, widthSize);
        final int exactSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        super.onMeasure(exactSpec, exactSpec);
    }
}
