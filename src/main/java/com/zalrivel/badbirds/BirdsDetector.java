/*
 * Highlight view that takes a fixed size from its background bitmap scaled by
 * MenuActivity.instance._ratio, and paints a filled rectangle over its content that starts fully
 * transparent. Every constructor runs initBirdsDetector, so the background must already be a
 * BitmapDrawable and MenuActivity.instance must exist when the view is built. lightOn switches the
 * rectangle between opaque and invisible and redraws, while setColor only changes the paint for
 * the next draw.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BirdsDetector extends ImageView {

	 
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Data members
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Level paint
	private Paint	_paintLevel							= null;	
	// Translate image into drawable size
	private int		_width								= 0;
	private int		_height								= 0;

	
			
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	public BirdsDetector(Context context) {
		
		super(context);
		
		initBirdsDetector(  context);
	}

	
	public BirdsDetector(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		initBirdsDetector(context);
	}

	
	public BirdsDetector(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		
		initBirdsDetector(context);
	}
		
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Initialize all data members
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void initBirdsDetector (Context context) {
		
        @SuppressWarnings("deprecation")
		BitmapDrawable bmd = (BitmapDrawable) getBackground();
                    		
        // Truncated to int: a 100x50 background with a ratio of 1.5 gives 150x75.
        _width = (int)(bmd.getBitmap().getWidth ()* MenuActivity.instance._ratio);
        _height= (int)(bmd.getBitmap().getHeight()* MenuActivity.instance._ratio);
        
		if (_paintLevel == null) {
			
			_paintLevel = new Paint(Paint.ANTI_ALIAS_FLAG);
			
			_paintLevel.setStyle(Paint.Style.FILL_AND_STROKE);
			_paintLevel.setColor(context.getResources().getColor(R.color.red));
			_paintLevel.setAntiAlias(true);
			// Set after the color because setColor also writes the alpha; the rectangle stays
			// invisible until lightOn(true).
			_paintLevel.setAlpha(0);
		}	
	}

	
	/**
	 * The argument goes straight to Paint.setColor as a color value with its own alpha, replacing
	 * what lightOn set; there is no invalidate, so the change shows at the next redraw.
	 */
	public void setColor(int colorId) {
		
		_paintLevel.setColor(colorId);
		
	}
	
	public void lightOn(boolean isOn) {
		
		// Only the alpha changes, so the color from setColor is kept.
		if (isOn)	_paintLevel.setAlpha(255);
		else 		_paintLevel.setAlpha(0);
					
		invalidate();
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// onMeasure
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override	    
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both measure specs are ignored; the view always asks for _width by _height.
		setMeasuredDimension(_width, _height);
	}

	
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	// onDraw
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override 
	public void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		// Drawn over the ImageView content, inset by one pixel on each side; at alpha 0 nothing
		// shows.
		canvas.drawRect(1f, 1f, getWidth()-1, getHeight()-1, _paintLevel);
		
	}
}
