/*
 * Runs the level-selection screen and keeps, for 100 levels, a medal count and a best time, stored
 * through DataPersistence under "levels". onCreate sets the static instance and loads saved data
 * before inflating the layout, so cells created then can already reach both. onResume refreshes
 * the grid, the previous and next buttons page it, and a touched cell calls launchLevel to start
 * GameActivity. Data is written again on stop and on destroy.
 */
package com.zalrivel.badbirds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;

public class LevelsActivity extends Activity implements View.OnClickListener, DataPersistence.Persistable 
{
	/**
	 * Sizes both per-level arrays and bounds LevelCell.refreshCell's paging.
	 */
	public static final int NB_MAX_LEVELS = 100;
	public static final int DEFAULT_BEST_TIME = 1000;

	public float _ratio;
	public float _textRatio;

	protected Typeface _comicsFont;

	public int _width, _height;

	protected LevelsField _levelsField = null;

	// this singleton
	public static LevelsActivity instance = null;

	protected Intent _gameIntent, _intent;

	public int _currentLevelNumber = 1;

	/**
	 * Indexed by level number minus 1. LevelCell reads medal values 1 to 3 as bronze, silver and
	 * gold.
	 */
	public  int[] _levelsNbMedals = new int[NB_MAX_LEVELS];
	public  int[] _levelsBestTime = new int[NB_MAX_LEVELS];

	public BitmapManager _bitmapManager;

	private DataPersistence _dataPersistence = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set before data is read and the layout inflated, because LevelCell reaches this activity
		// through the static instance.
		instance = this;
		_intent = getIntent();
		_gameIntent= new Intent(this, GameActivity.class);
		_dataPersistence = new DataPersistence(this);
		_dataPersistence.read("levels", this);
		setContentView(R.layout.levels_activity);

		_levelsField = (LevelsField) findViewById(R.id.levelsfield);

		ActionButton prevButton = (ActionButton) findViewById(R.id.ButtonPrevious);
		prevButton.setOnClickListener(this);
		ActionButton nextButton = (ActionButton) findViewById(R.id.ButtonNext);
		nextButton.setOnClickListener(this);
		ActionButton menuButton = (ActionButton) findViewById(R.id.ButtonMenu);
		menuButton.setOnClickListener(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onResume()
	{
		// An offset of 0 keeps the current page but reapplies lock and medal state, so results
		// from a finished game show on return.
		_levelsField.refreshLevels(0);
		super.onResume();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Saving on stop as well as on destroy keeps progress if the process ends without
		// onDestroy.
		saveData();
		EasyTracker.getInstance(this).activityStop(this); 
	}

	@Override
	public void onDestroy()
	{
		saveData();
		super.onDestroy();
	}

	/**
	 * Searches only the cells currently on the grid, so a level on another page is not changed
	 * here.
	 */
	public void  unlockLevel(int levelNumber)
	{
	    for (LevelCell cell : _levelsField._levelCellArray)
		if (cell.getLevelNumber() == levelNumber)
		    cell.unlock();
	}
	public void saveData()
	{
		_dataPersistence.write("levels", this);
	}
	
	public int getNbGoldMedals()
	{
		int nbMedals=0;
		// Counts levels whose medal count is LevelCell.GOLD.
		for(int i = 0;i<NB_MAX_LEVELS;i++)
			if(_levelsNbMedals[i] == LevelCell.GOLD)
				nbMedals++;
		return nbMedals;
	}
	
	public void launchLevel (int levelNumber)
	{
		// The chosen level is kept in this field, not put in the intent, so it must be set before
		// the activity starts.
		_currentLevelNumber = levelNumber;
		startActivity(_gameIntent);
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.ButtonPrevious) {
			_levelsField.getPreviousPage();
		} else if (v.getId() == R.id.ButtonNext) {
			_levelsField.getNextPage();
		} else if (v.getId() == R.id.ButtonMenu) {
			 this.finish();
		} 
	}



	@Override
	public void writePersistence(DataPersistence dp, String instanceIdPrefix)
	{
		// Each array element gets its own key, the prefix plus the field name plus an index from 0
		// to 99.
		dp.getEditor().putInt(instanceIdPrefix + "_currentLevelNumber", _currentLevelNumber);

		int medalsCount = 0;
		int bestTimeCount = 0;
		for (int i : _levelsNbMedals)
			dp.getEditor().putInt(instanceIdPrefix + "_levelsNbMedals" + (medalsCount++), i);

		for (int i : _levelsBestTime)
			dp.getEditor().putInt(instanceIdPrefix + "_levelsBestTime" + (bestTimeCount++), i);
	}

	@Override
	public void readPersistence(DataPersistence dp, String instanceIdPrefix)
	{
		_currentLevelNumber = dp.getPreference().getInt(instanceIdPrefix + "_currentLevelNumber", 1);

		// Fresh arrays replace the old ones, so any reference held elsewhere to the previous
		// arrays stops tracking changes.
		_levelsNbMedals = new int[NB_MAX_LEVELS];
		_levelsBestTime = new int[NB_MAX_LEVELS];
		for (int i = 0; i < NB_MAX_LEVELS; ++i)
		{
			_levelsNbMedals[i] = dp.getPreference().getInt(instanceIdPrefix + "_levelsNbMedals" + i, 0);
			// Missing keys give level 1, no medals and a best time of DEFAULT_BEST_TIME.
			_levelsBestTime[i] = dp.getPreference().getInt(instanceIdPrefix + "_levelsBestTime" + i, DEFAULT_BEST_TIME);
		}
	}

}
