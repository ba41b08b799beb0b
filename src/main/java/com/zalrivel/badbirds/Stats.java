/*
 * Tracks the shot and hit counts for the level being played and turns them into the end-of-level
 * result dialog. On a win, showWonDialog updates the per-level best time and medals and unlocks
 * the next level, all stored in LevelsActivity and MenuActivity. It then shows the result dialog
 * after a short delay, or first asks for a rating on every 25th level. Weapon.fired reaches this
 * object through the static instance to count shots. Only the two counters are saved and restored
 * through DataPersistence.
 */
package com.zalrivel.badbirds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

//=============================================================================================================================
class Stats implements DataPersistence.Persistable
{
//=============================================================================================================================
	private boolean _isVictory = true;
	/**
	 * Kept in memory only, because readPersistence and writePersistence do not touch it.
	 */
	private boolean _isRated = false;
	/**
	 * new Handler() binds to the Looper of the constructing thread, so Stats must be built on a
	 * thread with a Looper for the delayed dialogs to run.
	 */
	private Handler _handler = new Handler ();

	/**
	 * Set by every constructor call, so the most recently built Stats is the one that other
	 * classes update.
	 */
	static Stats instance = null;
	
	public int _nbShots;
	public int _nbFound;

	//---------------------------------------------------------------------------------
	public Stats ()
  {
		// Publishing before clear lets Weapon.fired increment _nbShots on this object.
		instance = this;
		clear ();
  }

	//---------------------------------------------------------------------------------
	public boolean isVictory ()
	{
		return _isVictory;
	}
	
	//---------------------------------------------------------------------------------
	public void clear ()
	{
		_nbShots = 0;
		_nbFound = 0;
	}

	//---------------------------------------------------------------------------------
	private String getResultString ()
	{
	  //--------------------------------------------------------
		if (_nbShots == 0)
		{
			// Raises a zero shot count to 1 in the field itself, so later code and
			// writePersistence see 1.
			_nbShots = 1;
		}
		
	  //--------------------------------------------------------
		String bestTime;
		
		// Level numbers start at 1 and arrays at 0. The default best time is shown as "-" instead
		// of a number.
		bestTime = LevelsActivity.instance._levelsBestTime[LevelsActivity.instance._currentLevelNumber - 1] + GameActivity.instance.getString (R.string.Sec);
		// Time used is the timer duration minus _timeOfLevel. For example, a duration of 60 with
		// 15 left shows 45.
		if (LevelsActivity.instance._levelsBestTime[LevelsActivity.instance._currentLevelNumber - 1] == LevelsActivity.DEFAULT_BEST_TIME)
		{
			bestTime = "-";
		}

		//--------------------------------------------------------
		// Make the result string.
		return (GameActivity.instance.getString (_isVictory ? R.string.TitleVictory : R.string.TitleDefeat) + 
	  		    "\n" + 
	  		    "\n" + GameActivity.instance.getString (R.string.Found) + _nbFound + " / " + GameActivity.instance._gameMode._currentLevel._nbBirds + 
	  		    "\n" +
	  		    "\n" + GameActivity.instance.getString (R.string.Time) + (GameActivity.instance._gameMode._currentLevel._timerDuration - GameActivity.instance._timeOfLevel) + GameActivity.instance.getString (R.string.Sec) + 
	  		    "\n" + GameActivity.instance.getString (R.string.BestTime) + bestTime + 
	  		    "\n" + GameActivity.instance.getString (R.string.GoldTime) + GameActivity.instance._gameMode._currentLevel._perfectDuration + GameActivity.instance.getString (R.string.Sec));
	}

	//---------------------------------------------------------------------------------
	private void showDialog (int dialogDelay)
	{
		String titleText = GameActivity.instance.getString (R.string.Level) + LevelsActivity.instance._currentLevelNumber;
		// The losing bird image is the default, and it is replaced only on victory.
		int imageId = R.drawable.looser_bird;

		if (_isVictory)
		{
			imageId = R.drawable.winner_cherries;
		}
		
		GameActivity.instance._resultsDialog.setBird (imageId);
		GameActivity.instance._resultsDialog._introText.setText (titleText);
		GameActivity.instance._resultsDialog._textView.setText (getResultString ());

		// The delay lets the end-of-level moment show before the dialog. A value of 0 or less
		// shows it at once, as both buttons of marketDialog do.
		if (dialogDelay > 0)
		{
			_handler.postDelayed(new Runnable()
			{
				public void run()
				{
					GameActivity.instance._resultsDialog.show();
				}
			}, dialogDelay);
		}
		else
		{
			// Show the current dialog to indicate it's a victory or a failure.
			GameActivity.instance._resultsDialog.show ();
		}
	}
	
	//---------------------------------------------------------------------------------
	public void showWonDialog ()
	{
		// Set before any dialog is built, because getResultString and showDialog read it to pick
		// the title and image.
		_isVictory = true;

	  // Compute stats per level.
		//-------------------------
		// Best time and medals are only updated when improved.
		//---------------------------------------------------------
		int currentTime = GameActivity.instance._gameMode._currentLevel._timerDuration - GameActivity.instance._timeOfLevel;
		// One medal for winning. Another is added when every shot found a bird, and another when
		// the time used is within the perfect duration. For example, with a duration of 60, 15
		// left (45 used), perfect 50 and 10 of 10 shots found, the result is 3 medals.
		int nbMedals = 1;
		
		// Only a strictly smaller time replaces the stored best, so ties and slower wins leave it
		// unchanged.
		if (LevelsActivity.instance._levelsBestTime[LevelsActivity.instance._currentLevelNumber - 1] > currentTime)
		{
			LevelsActivity.instance._levelsBestTime[LevelsActivity.instance._currentLevelNumber - 1] = currentTime;
		}
		
		if (_nbFound == _nbShots)
		{
			nbMedals++;
		}
		
		if (GameActivity.instance._gameMode._currentLevel._perfectDuration >= currentTime)
		{
			nbMedals++;
		}
		
		// The medal count never decreases, and goldMedalAchieved fires only when the count rises
		// to LevelCell.GOLD.
		if (LevelsActivity.instance._levelsNbMedals[LevelsActivity.instance._currentLevelNumber - 1] < nbMedals)
		{
			LevelsActivity.instance._levelsNbMedals[LevelsActivity.instance._currentLevelNumber - 1] = nbMedals;
			
			if (nbMedals == LevelCell.GOLD)
			{
				GameActivity.instance.goldMedalAchieved ();
			}
		}
		
		// Set the unlocked level number according to the max level won.
		if (LevelsActivity.instance._currentLevelNumber == MenuActivity.instance.getMaxUnlockedLevel ())
		{
			// This runs only when the won level is the highest unlocked one, so replaying earlier
			// levels does not unlock more.
			MenuActivity.instance.incMaxUnlockedLevel ();
			LevelsActivity.instance.unlockLevel (MenuActivity.instance.getMaxUnlockedLevel ());
			GameActivity.instance.unlockedAchieved ();
		}

		///=========================================================
		// Ask casual user to rate me.
		if (!_isRated && (LevelsActivity.instance._currentLevelNumber % 25) == 0)
		{
			// On levels 25, 50 and so on, the result dialog is deferred until the user answers the
			// rating prompt. After the user accepts once, _isRated stops the prompt for the rest
			// of this object's life.
			marketDialog();
		}
		else
		{
			// Post a score dialog to give the user feedback.
			if (LevelsActivity.instance._currentLevelNumber == 1)
	  	{
		  	showDialog(800);
	  	}
			else
			{
				showDialog(400);
			}
		}
	}

	//---------------------------------------------------------------------------------
	public void showLostDialog ()
	{
		_isVictory = false;

		// Uses a longer delay than a win (1600 ms against 400 or 800).
		showDialog (1600);
	}

	//---------------------------------------------------------------------------------
	public void resetStats ()
	{
		// Only raises the first-launch flag; the shot and found counters are left as they are.
		GameActivity.instance._isFirstLaunch = true;
	}
	
  //---------------------------------------------------------------------------------
  // Ask for a rating.
	public void marketDialog ()
	{
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder (GameActivity.instance);
    
    dialogBuilder.setIcon (R.drawable.icon);
    // Not cancelable, so the user must press a button, and both buttons go on to show the result
    // dialog.
    dialogBuilder.setCancelable (false);
    dialogBuilder.setTitle (GameActivity.instance.getString (R.string.app_name));
    dialogBuilder.setMessage (GameActivity.instance.getString (R.string.RateIt));
    dialogBuilder.setPositiveButton (GameActivity.instance.getString (R.string.Market), new DialogInterface.OnClickListener ()
    {
      public void onClick (DialogInterface dialog, int id) 
      {
        // Opens the app's own store details page through a market URI.
        Intent marketIntent = new Intent (Intent.ACTION_VIEW, Uri.parse ("market://details?id=com.zalrivel.badbirds"));
        GameActivity.instance.startActivity (marketIntent);
        _isRated = true;
        GameActivity.instance.giveMeFiveAchieved ();
        
        // Post a score dialog to give the user feedback.
        showDialog(0);
      }
    });
    dialogBuilder.setNegativeButton (GameActivity.instance.getString (R.string.Cancel), new DialogInterface.OnClickListener ()
    {
      public void onClick (DialogInterface dialog, int id) 
      {
        // Post a score dialog to give the user feedback.
        showDialog(0);
      }
    });

    dialogBuilder.show ();
	}

	//---------------------------------------------------------------------------------
	@Override
	public void readPersistence (DataPersistence persistence, String persistenceId)
	{
  	// The keys are the persistence id plus a suffix, and a missing key reads as 0.
  	_nbShots = persistence.getPreference ().getInt (persistenceId + "Shots", 0);
  	_nbFound = persistence.getPreference ().getInt (persistenceId + "Found", 0);
	}

	//---------------------------------------------------------------------------------
	@Override
	public void writePersistence (DataPersistence persistence, String persistenceId)
	{
  	persistence.getEditor ().putInt (persistenceId + "Shots", _nbShots);
  	persistence.getEditor ().putInt (persistenceId + "Found", _nbFound);
	}
}
