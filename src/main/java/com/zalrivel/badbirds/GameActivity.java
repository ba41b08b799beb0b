package com.zalrivel.badbirds;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Game screen for LevelsActivity.instance's current level. Views and game classes reach it through
 * the static instance. It saves progress when it pauses, and the game in progress under the
 * "game" prefix, which is read back when the activity is re-created.
 */
public class GameActivity extends Activity implements View.OnClickListener, DataPersistence.Persistable
{
	// this singleton
	public static GameActivity instance = null;

	protected Typeface _comicsFont;

	public Battlefield _battlefield;
	public Handler _handler;
	public GameMode _gameMode;

	public boolean _isTimerRunning = false;
	/**
	 * Seconds left to play; the timer counts it down once a second.
	 */
	public int _timeOfLevel = 0;

	public BirdsDetector[] _viewDetectorLevelList = new BirdsDetector[4];

	public ResultsDialog _resultsDialog;
	public HelpDialog _helpDialog;
	public SizeDialog _sizeDialog;

	/**
	 * True until the help has been shown once by itself; kept in the saved data.
	 */
	public boolean _isFirstLaunch = true;

	protected TimerView _timerView;
	private InterstitialAd _interstitial;
	private DataPersistence _dataPersistence = null;
	private boolean _isRecreated = false;

	private Runnable _timerTick = new Runnable()
	{
		@Override
		public void run()
		{
			_timeOfLevel--;
			showTime();
			if (_timeOfLevel > 0)
				_handler.postDelayed(this, 1000);
			else
				_gameMode.timeIsUp();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// This must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set before setContentView, because the views read it while they are inflated.
		instance = this;
		_comicsFont = MenuActivity.instance._comicsFont;
		_handler = new Handler();
		setContentView(R.layout.game_activity);

		_battlefield = (Battlefield) findViewById(R.id.battlefield);
		_timerView = (TimerView) findViewById(R.id.TimerView);
		_viewDetectorLevelList[0] = (BirdsDetector) findViewById(R.id.level0);
		_viewDetectorLevelList[1] = (BirdsDetector) findViewById(R.id.level1);
		_viewDetectorLevelList[2] = (BirdsDetector) findViewById(R.id.level2);
		_viewDetectorLevelList[3] = (BirdsDetector) findViewById(R.id.level3);

		ActionButton shootButton = (ActionButton) findViewById(R.id.ShootButton);
		shootButton.setOnClickListener(this);
		ActionButton helpButton = (ActionButton) findViewById(R.id.ButtonHelp);
		helpButton.setOnClickListener(this);

		_resultsDialog = new ResultsDialog(this);
		_helpDialog = new HelpDialog(this);
		_sizeDialog = new SizeDialog(this);
		_interstitial = new InterstitialAd(this);

		_gameMode = new GameMode(this);

		// A re-created activity (rotation) reads back the game in progress instead of a new one.
		_isRecreated = savedInstanceState != null;
		_dataPersistence = new DataPersistence(this);
		_dataPersistence.read("game", this);
		if (!_gameMode.gameIsInProgress())
		{
			_gameMode.newGame();
		}

		if (_isFirstLaunch)
		{
			_helpDialog.setBreakable(false);
			_helpDialog.show();
			_isFirstLaunch = false;
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The next touch on the tree starts the timer again.
		stopTimer();
		MenuActivity.instance.saveData();
		LevelsActivity.instance.saveData();
		_dataPersistence.write("game", this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	public BitmapManager getBitmapManager()
	{
		return MenuActivity.instance._bitmapManager;
	}

	public void startTimer()
	{
		_isTimerRunning = true;
		_handler.postDelayed(_timerTick, 1000);
	}

	public void stopTimer()
	{
		_isTimerRunning = false;
		_handler.removeCallbacks(_timerTick);
	}

	public void showTime()
	{
		_timerView.setText("" + _timeOfLevel);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.ShootButton)
		{
			if (_gameMode.gameIsInProgress() && _gameMode._weapon.getRemainingAmmo() > 0)
			{
				_gameMode._weapon.fired();
			}
		}
		else if (v.getId() == R.id.ButtonHelp)
		{
			_helpDialog.setBreakable(true);
			_helpDialog.show();
		}
	}

	/**
	 * Leaves the game for the levels screen below it.
	 */
	public void showMenuCbk()
	{
		finish();
	}

	public void displayInterstitial()
	{
		if (_interstitial.isLoaded())
		{
			_interstitial.show();
		}
	}

	/**
	 * A new gold medal: counted for the gold achievements and the gold leaderboard, sent at once
	 * when signed in, kept pending otherwise.
	 */
	public void goldMedalAchieved()
	{
		MyAchievements achievements = MenuActivity.instance._achievements;
		achievements._totalGoldMedals++;
		achievements._totalGoldMedalsToUpdate++;
		achievements._leaderboardGold = LevelsActivity.instance.getNbGoldMedals();
		MenuActivity.instance.pushAccomplishments();
	}

	/**
	 * A new level unlocked: the first victory achievement once, and the unlocked leaderboard.
	 */
	public void unlockedAchieved()
	{
		MyAchievements achievements = MenuActivity.instance._achievements;
		if (achievements._firstVictory == false)
		{
			achievements._firstVictory = true;
			achievements._firstVictoryToUpdate = !MenuActivity.instance.unlockAchievement(R.string.achievement_victory,
					getString(R.string.achievement_victory_toast_text));
		}
		achievements._leaderboardUnlocked = MenuActivity.instance.getMaxUnlockedLevel();
		MenuActivity.instance.pushAccomplishments();
	}

	public void giveMeFiveAchieved()
	{
		MyAchievements achievements = MenuActivity.instance._achievements;
		if (achievements._giveMeFive == false)
		{
			achievements._giveMeFive = true;
			achievements._giveMeFiveToUpdate = !MenuActivity.instance.unlockAchievement(R.string.achievement_give_me_five,
					getString(R.string.achievement_give_me_five_toast_text));
		}
	}

	@Override
	public void writePersistence(DataPersistence dp, String instanceIdPrefix)
	{
		dp.getEditor().putBoolean(instanceIdPrefix + "_isFirstLaunch", _isFirstLaunch);
		dp.getEditor().putInt(instanceIdPrefix + "_levelNumber", LevelsActivity.instance._currentLevelNumber);
		dp.getEditor().putInt(instanceIdPrefix + "_timeOfLevel", _timeOfLevel);
		dp.write(instanceIdPrefix + "Mode", _gameMode);
	}

	@Override
	public void readPersistence(DataPersistence dp, String instanceIdPrefix)
	{
		_isFirstLaunch = dp.getPreference().getBoolean(instanceIdPrefix + "_isFirstLaunch", true);
		if (_isRecreated)
		{
			LevelsActivity.instance._currentLevelNumber = dp.getPreference().getInt(instanceIdPrefix + "_levelNumber",
					LevelsActivity.instance._currentLevelNumber);
			_timeOfLevel = dp.getPreference().getInt(instanceIdPrefix + "_timeOfLevel", _timeOfLevel);
			dp.read(instanceIdPrefix + "Mode", _gameMode);
			showTime();
		}
	}
}
