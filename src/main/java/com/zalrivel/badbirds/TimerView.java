/*
 * Draws a TextView whose size is fixed to its background bitmap scaled by MenuActivity's ratio,
 * with its text size rescaled by the same ratio and the shared comic font. The layout passes no
 * say over its size, because onMeasure reports the precomputed size. MenuActivity.instance must
 * exist before the view is inflated.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

//=============================================================================================================================
public class TimerView extends TextView 
{
//=============================================================================================================================

  public TimerView (Context poContext) 
  {
    super (poContext);
    
    initTimerView ();
  } 
  
  public TimerView (Context poContext, AttributeSet poAttrs) 
  {
    super (poContext, poAttrs);
    
    initTimerView ();
  }

  public TimerView (Context poContext, AttributeSet poAttrs, int pnDefStyle) 
  {
    super (poContext, poAttrs, pnDefStyle);

    initTimerView ();
  }

  /**
   * The field initializers run after super() and before initTimerView, so these zeros do not
   * overwrite the computed size.
   */
  private int _width = 0;
  private int _height = 0;
  
  //------------------------------------------------------------
  private void initTimerView ()
  {
    // The background must be a BitmapDrawable, or this cast throws ClassCastException.
    BitmapDrawable bmd = (BitmapDrawable) getBackground ();
    _width = (int) (bmd.getBitmap ().getWidth () * MenuActivity.instance._ratio);
    _height = (int) (bmd.getBitmap ().getHeight () * MenuActivity.instance._ratio);

    // Scale the text size.
    float textSize = (getTextSize () / MenuActivity.instance._textRatio) * MenuActivity.instance._ratio;
    // getTextSize gives pixels, while setTextSize(float) takes sp. For example, 30 px divided by a
    // _textRatio of 1.5 and multiplied by a _ratio of 2 gives 40.
    setTextSize (textSize);
    
    setTypeface (MenuActivity.instance._comicsFont);
  }

  
  @Override
  protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
  {
    // The measure specs are ignored, so the parent's constraints never change this size.
    setMeasuredDimension (_width, _height);
  }
}
