package com.valraren.common.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valraren.common.ui.TextSizeCalculator;

public class CommonFlexibleButton extends Button{

	public CommonFlexibleButton(Context context) {
		super(context);
		initView( context, null, 0, 0 );
	}

	public CommonFlexibleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView( context, attrs , defStyle, 0 );
	}

	public CommonFlexibleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView( context, attrs, 0, 0 );
	}
	
	public CommonFlexibleButton( Context context, AttributeSet attrs, int defStyle, int defStyleRes ){
		super( context, attrs, defStyle, defStyleRes );
		initView( context, attrs, defStyle, defStyleRes );
	}
	
	/**
	 * Runs from every constructor after super(), before subclass field initializers. The base does
	 * nothing and returns null.
	 */
	protected View initView( Context context, AttributeSet attrs, int defStyle, int defStyleRes ){
		return null;
	}

	@Override
	protected void onLayout( boolean changed, int left, int top,
			int right, int bottom ){
		super.onLayout( changed, left, top, right, bottom );
		// Text is refit after every layout pass to a box half the measured size. For example, a
		// 200x80 button fits its text into 100x40. Styled text is fitted by its plain string.
		float fittingTextSize = TextSizeCalculator.fitTextSize( getContext(), getText().toString(), getMeasuredWidth() * 0.5f, getMeasuredHeight() * 0.5f );
		setTextSize( fittingTextSize );
	}
}
