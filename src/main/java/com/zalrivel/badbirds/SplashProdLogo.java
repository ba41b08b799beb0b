/*
 * Shows the splash_prod layout full screen for TIME milliseconds (2000, two seconds), then starts
 * SplashGameLogo and finishes itself. This is the first link of the splash chain that ends at
 * MenuActivity, and the wait runs on a background thread.
 */
package com.zalrivel.badbirds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

//=============================================================================================================================
public class SplashProdLogo extends Activity 
{
//=============================================================================================================================
	public static final long TIME = 2000;

  /** Called when the activity is first created. */
	@Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);
    requestWindowFeature (Window.FEATURE_NO_TITLE); // Hide the window title.
    // requestWindowFeature above must precede this call, because Android throws once content has
    // been set.
    setContentView (R.layout.splash_prod);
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
          // The tag comes from the anonymous Thread subclass, not from SplashProdLogo itself.
          Log.e (getClass ().getName (), e.toString ());
        } 
        finally 
        {
          // This sits in finally, so an interrupted sleep still moves on to the next splash.
          startActivity (new Intent (SplashProdLogo.this, SplashGameLogo.class));
          finish ();
        }
      }
    };
    
    welcomeThread.start ();
  }
}
