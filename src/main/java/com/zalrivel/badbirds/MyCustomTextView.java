/*
 * A TextView that, when constructed, takes the menu's comics font and rescales its own text size
 * by the menu's _ratio divided by its _textRatio.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyCustomTextView extends TextView 
{
	public MyCustomTextView(Context context)
			{
		super(context);
		initMyCustomTextView();
			}

	public MyCustomTextView(Context context, AttributeSet attrs)
			{
		super(context, attrs);
		initMyCustomTextView();
			}

	public MyCustomTextView(Context context, AttributeSet attrs, int defStyle)
			{
		super(context, attrs, defStyle);
		initMyCustomTextView();
			}

	private void initMyCustomTextView()
	{
		this.setTypeface(MenuActivity.instance._comicsFont);
		
		float textSize = this.getTextSize();
		
		// getTextSize returns pixels, but setTextSize(float) reads its value as sp. For example,
		// 20 px with ratio 1.5 and textRatio 2 gives 15.
		textSize = textSize * MenuActivity.instance._ratio / MenuActivity.instance._textRatio;
		
		this.setTextSize(textSize);
	}
	
}
