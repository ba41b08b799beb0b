/*
 * Menu button sized from its background bitmap scaled by the menu screen's ratio, with a
 * translucent overlay while pressed. Its constructor reads MenuActivity.instance, so it must be
 * created after that activity has set its scale factors and font. Its own touch handler delivers
 * clicks to the stored listener when the finger lifts.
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

public class MenuButton extends Button{

	private RectF _rectPos;
	private boolean _isBeingClicked = false;
	private int _width = 0, _height = 0;

	private Paint _paint = null;
	private int _selectedColor = 0;

	private View.OnClickListener _externalListener = null;
	public MenuButton(Context context) {
		super(context);
		initMenuButton();
	}

	public MenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMenuButton();
	}

	public MenuButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMenuButton();
	}
	
	private void initMenuButton(){
		BitmapDrawable bmd = (BitmapDrawable) getBackground();
		// The background must be a BitmapDrawable; its pixel size times _ratio becomes the size
		// used by onMeasure and by the pressed overlay.
		_width =  (int)(bmd.getBitmap().getWidth() * MenuActivity.instance._ratio);	
		_height =  (int)(bmd.getBitmap().getHeight() * MenuActivity.instance._ratio);	
		_rectPos = new RectF(0, 0, _width, _height);
		
		// set text size
		float textSize = (this.getTextSize() *  MenuActivity.instance._ratio) / MenuActivity.instance._textRatio;
		// getTextSize is in pixels while setTextSize takes sp, so dividing by scaledDensity keeps
		// the scaled pixel size: 30 px, ratio 1.5 and density 2 give 22.5 sp, drawn at 45 px.
		this.setTextSize(textSize);
		// set text color
		setTextColor(MenuActivity.instance.getResources().getColor(R.color.cream));	
		// set comics font
		setTypeface(MenuActivity.instance._comicsFont);
		// set paint color for pressed state
		_selectedColor = 0;
		_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_paint.setColor(MenuActivity.instance.getResources().getColor(MenuActivity.instance.getPaintColor(_selectedColor)));
		// Alpha 96 of 255 keeps the text visible under the pressed overlay.
		_paint.setAlpha(96);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(_width, _height);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		_externalListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		if(isEnabled()){
			if (event.getAction() == MotionEvent.ACTION_DOWN  ){
				_isBeingClicked = true;
				invalidate();
			}else if (event.getAction() == MotionEvent.ACTION_UP ){
				_isBeingClicked = false;
				invalidate();
				if (_externalListener != null){
					_externalListener.onClick(this);
				}
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL ){
				// A cancelled gesture drops the overlay without a click.
				_isBeingClicked = false;
				invalidate();
			}else{
				ret = false;
			}
		}else{
			ret = false;
		}
		return ret;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(_isBeingClicked){
			canvas.drawRect(_rectPos, _paint);
		}

	}
}
