/*
 * Shows the remaining water ammo as the button's background, picking a tank image from the shared
 * bitmap manager by ammo count. Every constructor runs the same setup, which loads the selection
 * bitmap and rescales the text to the screen.
 */
package com.zalrivel.badbirds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

public class ShootButton extends ActionButton
{
	private static final int MAX_WATER =10;
	
	private int _nbAmmo = 0;
	
	public ShootButton(Context context) {
		super(context);
		initShootButton();
	}
	
	public ShootButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShootButton();
	}
	
	public ShootButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initShootButton();
	}
	
	private void initShootButton()
	{
		// _bmd is inherited from ActionButton.
		_bmd = (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo_select);
		// Scale the text to the screen ratio
		float textSize = getTextSize() / MenuActivity.instance._textRatio * MenuActivity.instance._ratio; 
		setTextSize(textSize);
	}
	
    @SuppressLint("NewApi") 
	public void setWaterTankAmmo(int nbAmmo)
    {
    	_nbAmmo = nbAmmo;
    	// Counts above 10 show the full tank; values below zero are passed on unchanged.
    	if(_nbAmmo > MAX_WATER)
    	{
    		_nbAmmo = MAX_WATER;
    	}
        Drawable bm = MenuActivity.instance._bitmapManager.getWaterTank(_nbAmmo);

        // setBackground exists from API 16 only, so older devices use setBackgroundDrawable; the
        // lint suppression covers this check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) setBackground(bm);
        else setBackgroundDrawable(bm);
        invalidate();
    }
}
