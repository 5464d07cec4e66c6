/*
 * A LinearLayout list row that stores the view type an adapter gives it and passes text to a child
 * FlexibleTextView found by id on each call. Every constructor calls initView, which returns null,
 * so the children come from inflation or a subclass override.
 */
package com.valraren.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valraren.common.ui.FlexibleTextView;
import com.valraren.common.ui.listview.adapter.ViewTypeHolder;
import com.valraren.resources.ViewIds;

public class CommonListViewItemLayout extends LinearLayout implements ViewTypeHolder{
	
	protected int viewType;

	public CommonListViewItemLayout(Context context) {
		super(context);
		initView( context, null, 0, 0 );
	}

	public CommonListViewItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView( context, attrs, defStyle, 0 );
	}

	public CommonListViewItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView( context, attrs, 0, 0 );
	}
	
	public CommonListViewItemLayout( Context context, AttributeSet attrs, int defStyle, int defStyleRes ){
		super( context, attrs, defStyle, defStyleRes );
		initView( context, attrs, defStyle, defStyleRes );
	}
	
	protected View initView( Context context, AttributeSet attrs, int defStyle, int defStyleRes ){
		return null;
	}
	
	public int getViewType(){
		return viewType;
	}
	
	public void setText( String text ){
		// Unlike the checkable row, this cast has no guard: a child with this id that is not a
		// FlexibleTextView throws ClassCastException to the caller. When no child has the id, the
		// call does nothing.
		FlexibleTextView ftv = (FlexibleTextView)findViewById( ViewIds.rFlexibleTextView );
		if( ftv != null ){
			ftv.updateText( text );
		}
	}

	@Override
	public void setViewType( int viewType ) {
		this.viewType = viewType;
	}

}
