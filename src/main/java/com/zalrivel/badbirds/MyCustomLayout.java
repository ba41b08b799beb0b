/*
 * A LinearLayout whose measured size is fixed to its background bitmap scaled by
 * MenuActivity.instance._ratio, whatever the parent allows. The size is worked out once, at
 * construction, so the background must be a BitmapDrawable and MenuActivity.instance must already
 * exist when the view is inflated.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyCustomLayout extends LinearLayout {

	private int _width;
	private int _height;
	
	public MyCustomLayout(Context context) {
		super(context);

		_width = 0;
		_height = 0;
		
		initMyCustomLayout();
	}

	public MyCustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		_width = 0;
		_height = 0;
		
	    initMyCustomLayout();
	}

	// Size the layout to its background bitmap, scaled by the menu ratio
	private void initMyCustomLayout() {
		BitmapDrawable bmd = (BitmapDrawable)this.getBackground();
		
		// The cast to int truncates. For example, a 201-pixel bitmap at ratio 1.5 gives 301.
		_width = (int) (bmd.getBitmap().getWidth() * MenuActivity.instance._ratio);
		_height = (int) (bmd.getBitmap().getHeight() * MenuActivity.instance._ratio);
	}

	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
	     // The superclass still measures the children; only the layout's own reported size is then
	     // replaced.
	     super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	
	     setMeasuredDimension(_width, _height); 
	}
}
