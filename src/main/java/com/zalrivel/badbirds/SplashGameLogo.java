/*
 * Shows the splash_game layout full screen with no title bar for TIME milliseconds, then opens
 * MenuActivity and finishes itself, so Back does not return to the logo. A background thread does
 * the waiting, which keeps onCreate from blocking.
 */
package com.zalrivel.badbirds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

//=============================================================================================================================
public class SplashGameLogo extends Activity 
{
//=============================================================================================================================
	public static final long TIME = 2000;

  /** Called when the activity is first created. */
	@Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);
    // Window features must be requested before setContentView, because Android throws if this
    // order is reversed.
    requestWindowFeature (Window.FEATURE_NO_TITLE); // Hide the window title.
    setContentView (R.layout.splash_game);
    getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    Thread welcomeThread = new Thread ()
    {
      @Override
      public void run ()
      {
        try 
        {
          sleep (TIME);
        } 
        catch (Exception e) 
        {
          // getClass here returns the anonymous Thread subclass, so the log tag is that nested
          // class's name.
          Log.e (getClass ().getName (), e.toString ());
        } 
        finally 
        {
          // The finally block runs whether the sleep ends normally or is interrupted, so the menu
          // opens in both cases.
          startActivity (new Intent (SplashGameLogo.this, MenuActivity.class));
          finish ();
        }
      }
    };
    
    welcomeThread.start ();
  }
}
