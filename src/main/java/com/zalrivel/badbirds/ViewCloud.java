/*
 * Sizes an ImageView to its background bitmap scaled by MenuActivity's _ratio and reports that
 * size whatever the layout asks. MenuActivity.instance must be set before the view is created.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

//=============================================================================================================================
public class ViewCloud extends ImageView 
{
//=============================================================================================================================

  public ViewCloud (Context poContext) 
  {
    super (poContext);
    
    initViewCloud ();
  } 
  
  public ViewCloud (Context poContext, AttributeSet poAttrs) 
  {
    super (poContext, poAttrs);
    
    initViewCloud ();
  }

  public ViewCloud (Context poContext, AttributeSet poAttrs, int pnDefStyle) 
  {
    super (poContext, poAttrs, pnDefStyle);

    initViewCloud ();
  }

  private int _width  = 0;
  private int _height = 0;
  
  //------------------------------------------------------------
  private void initViewCloud ()
  {
  	// The cast requires a BitmapDrawable background, and the size is fixed once at construction.
  	BitmapDrawable bmd = (BitmapDrawable) getBackground ();
    _width = (int) (bmd.getBitmap ().getWidth () * MenuActivity.instance._ratio);
    _height = (int) (bmd.getBitmap ().getHeight () * MenuActivity.instance._ratio);
  }
  
  @Override
  protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
  {
    // This ignores both measure specs, so wrap_content or match_parent makes no difference.
    setMeasuredDimension (_width, _height);
  }
}
