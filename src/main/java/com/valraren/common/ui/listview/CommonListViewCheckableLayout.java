/*
 * A LinearLayout list row that meets the Checkable contract by passing checked state to a child
 * CheckBox, and passes text to a child FlexibleTextView. Both children are looked up by id on each
 * call and are not created here. Every constructor calls initView, which returns null, so the
 * children must come from inflation or a subclass override. The view type is only stored, for
 * ViewTypeHolder callers such as ProvidedViewAdapter.
 */
package com.valraren.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.valraren.common.log.Logger;
import com.valraren.common.ui.FlexibleTextView;
import com.valraren.common.ui.listview.adapter.ViewTypeHolder;
import com.valraren.resources.ViewIds;

public class CommonListViewCheckableLayout extends LinearLayout implements Checkable, ViewTypeHolder{
	
	/**
	 * Both ids are read once from ViewIds when the class loads and are shared by every instance.
	 */
	private static final int flexibleTextViewId = ViewIds.rFlexibleTextView;
	private static final int checkBoxId = ViewIds.rCheckBox;
	
	protected int viewType;

	public CommonListViewCheckableLayout(Context context) {
		super(context);
		initView( context, null, 0, 0 );
	}

	public CommonListViewCheckableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView( context, attrs, defStyle, 0 );
	}

	public CommonListViewCheckableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView( context, attrs, 0, 0 );
	}
	
	public CommonListViewCheckableLayout( Context context, AttributeSet attrs, int defStyle, int defStyleRes ){
		super( context, attrs, defStyle, defStyleRes );
		initView( context, attrs, defStyle, defStyleRes );
	}
	
	protected View initView( Context context, AttributeSet attrs, int defStyle, int defStyleRes ){
		return null;
	}
	
	/**
	 * Returns null when no child has the id. It also returns null when the found view is not a
	 * CheckBox, because the ClassCastException is logged and swallowed here.
	 */
	public CheckBox getCheckBox(){
		CheckBox cb = null;
		try{
			cb = (CheckBox)findViewById( checkBoxId );
		}
		catch( Exception e ){
			Logger.logError( false, e.getMessage() );
		}
		return cb;
	}
	
	public int getViewType(){
		return viewType;
	}

	@Override
	public boolean isChecked() {
		// With no checkbox child the row always reports unchecked and setChecked does nothing, so
		// toggle has no effect either.
		boolean result = false;
		CheckBox cb = getCheckBox();
		if( cb != null ){
			result = cb.isChecked();
		}
		return result;
	}

	@Override
	public void setChecked( boolean checked ) {
		CheckBox cb = getCheckBox();
		if( cb != null ){
			cb.setChecked( checked );
		}
	}
	
	public void setText( String text ){
		FlexibleTextView ftv = (FlexibleTextView)findViewById( flexibleTextViewId );
		if( ftv != null ){
			ftv.updateText( text );
		}
	}

	@Override
	public void setViewType( int viewType ) {
		this.viewType = viewType;
	}

	@Override
	public void toggle() {
		setChecked( !isChecked() );
	}

}
