package com.zalrivel.badbirds;

/**
 * One game on the battlefield: sets up LevelsActivity's current level from LevelFactory, and ends
 * the game once all birds are found, the ammo is spent or the time is up. A game in progress
 * round-trips through DataPersistence.
 */
public class GameMode implements DataPersistence.Persistable
{
	protected GameActivity _activity;
	public Battlefield _battlefield;
	public BitmapManager _bitmapManager;
	public BirdManager _birdManager;
	public GameLevel _currentLevel;
	public Weapon _weapon;
	public Stats _stats;

	protected LevelFactory _levelFactory;
	private boolean _isInProgress = false;

	/**
	 * The activity's views and detector list must exist first, because the weapon looks up its
	 * button and setCurrentWeapon updates the detector at once.
	 */
	public GameMode(GameActivity activity)
	{
		_activity = activity;
		_battlefield = activity._battlefield;
		_bitmapManager = activity.getBitmapManager();
		_birdManager = new BirdManager(this);
		_levelFactory = new LevelFactory(activity);
		_weapon = new Weapon(activity);
		_stats = new Stats();
		_battlefield.setCurrentWeapon(_weapon);
	}

	public boolean gameIsInProgress()
	{
		return _isInProgress;
	}

	public void newGame()
	{
		// Next never goes past the last level.
		if (LevelsActivity.instance._currentLevelNumber > _levelFactory.getMaxLevel())
		{
			LevelsActivity.instance._currentLevelNumber = _levelFactory.getMaxLevel();
		}
		_currentLevel = _levelFactory.createLevel(LevelsActivity.instance._currentLevelNumber);

		_activity.stopTimer();
		_activity._timeOfLevel = _currentLevel._timerDuration;
		_activity.showTime();

		_battlefield.setRatio(_currentLevel._areaSize);
		// init(n) places n+1 birds.
		_birdManager.init(_currentLevel._nbBirds - 1);
		// Cherries go around the birds, so the birds come first.
		_battlefield.setCherries();
		_weapon.setAmmo(_currentLevel._nbShots);
		_battlefield.setCurrentWeapon(_weapon);
		_battlefield.requestLayout();
		_stats.clear();
		_isInProgress = true;

		if (_currentLevel._levelNumber > 1
				&& _currentLevel._areaSize > _levelFactory.createLevel(_currentLevel._levelNumber - 1)._areaSize)
		{
			_activity._sizeDialog.show();
		}
	}

	/**
	 * Called when a shot's animation is over.
	 */
	public void postFire()
	{
		if (_isInProgress)
		{
			if (_birdManager.getRemainingBirds() == 0)
			{
				endGame();
				_stats.showWonDialog();
			}
			else if (_weapon.getRemainingAmmo() == 0)
			{
				lose();
			}
		}
	}

	public void timeIsUp()
	{
		if (_isInProgress)
		{
			lose();
		}
	}

	private void lose()
	{
		endGame();
		_birdManager.showRemaining();
		_stats.showLostDialog();
	}

	private void endGame()
	{
		_isInProgress = false;
		_activity.stopTimer();
	}

	// Persistence Methods Begin

	@Override
	public void readPersistence(DataPersistence dp, String prefix)
	{
		_isInProgress = dp.getPreference().getBoolean(prefix + "_isInProgress", false);
		if (_isInProgress)
		{
			_currentLevel = _levelFactory.createLevel(LevelsActivity.instance._currentLevelNumber);
			// The tree size comes first, so that the saved cells fit the grid.
			_battlefield.setRatio(_currentLevel._areaSize);
			_battlefield.requestLayout();
			dp.read(prefix + "Battlefield", _battlefield);
			dp.read(prefix + "Birds", _birdManager);
			dp.read(prefix + "Weapon", _weapon);
			dp.read(prefix + "Stats", _stats);
		}
	}

	@Override
	public void writePersistence(DataPersistence dp, String prefix)
	{
		dp.getEditor().putBoolean(prefix + "_isInProgress", _isInProgress);
		if (_isInProgress)
		{
			dp.write(prefix + "Battlefield", _battlefield);
			dp.write(prefix + "Birds", _birdManager);
			dp.write(prefix + "Weapon", _weapon);
			dp.write(prefix + "Stats", _stats);
		}
	}

	// Persistence Methods End
}
