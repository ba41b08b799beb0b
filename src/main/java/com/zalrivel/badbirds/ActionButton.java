/*
 * A Button sized from its background bitmap scaled by MenuActivity's ratio that handles its own
 * touches. Pressing redraws that bitmap over the button through a color-filtered paint as a
 * highlight, and releasing clears the highlight and calls the listener kept by setOnClickListener.
 * The listener is held here and never passed to Button, so clicks reach it only through
 * onTouchEvent.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class ActionButton extends Button {

	protected BitmapDrawable _bmd;
	private int _width = 0;
	private int _height = 0;
	private Paint _paint = null;
	private RectF _ovalPos;
	private boolean _isBeingClicked = false;
	private View.OnClickListener _externalListener = null;

	public ActionButton(Context context) {
		super(context);
		initActionButton();
	}
	
	public ActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initActionButton();
	}
	
	public ActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initActionButton();
	}

	
	/**
	 * Needs a BitmapDrawable background and MenuActivity.instance already set. The scaled bitmap
	 * size becomes both the measured size and the highlight rectangle, e.g. a 100x40 bitmap at
	 * ratio 2 gives 200x80.
	 */
	private void initActionButton() {
		
		_bmd = (BitmapDrawable) getBackground();
		_width = (int) (_bmd.getBitmap().getWidth() * MenuActivity.instance._ratio);
		_height = (int) (_bmd.getBitmap().getHeight() * MenuActivity.instance._ratio);
		_ovalPos = new RectF(0,0,_width,_height);
		
		if (_paint == null) {
			_paint = new Paint();
			_paint.setColorFilter(MenuActivity.instance.getColorFilter(0));
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// Replaces whatever super measured, so the parent's constraints never change the size.
		setMeasuredDimension(_width, _height);
	}
	
	@Override 
	public void setOnClickListener(View.OnClickListener l) {
		_externalListener = l;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		boolean consumed = true;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_isBeingClicked= true;
			invalidate();
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			_isBeingClicked= false;
			invalidate();
			if (_externalListener != null) {
				_externalListener.onClick(this);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// A cancelled gesture drops the highlight without a click.
			_isBeingClicked= false;
			invalidate();
		}
		else {
			// Only DOWN, UP and CANCEL are consumed; any other action returns false.
			consumed = false;
		}
		return consumed;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The highlight is drawn only between DOWN and UP or CANCEL; each of those calls
		// invalidate so the change shows at once.
		if (_isBeingClicked) {
			canvas.drawBitmap(_bmd.getBitmap(), null, _ovalPos, _paint);
		}
	}
}
