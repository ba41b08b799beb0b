/*
 * Keeps the player's achievement and leaderboard progress, and saves it to or restores it from the
 * DataPersistence key-value store. The constructor sets the starting values and publishes the
 * object through the static instance field. writePersistence puts all thirteen fields under keys
 * made of the prefix plus the field name. readPersistence reads the same keys back, and its
 * defaults match the constructor's values, so a key that was never saved leaves a field as a new
 * object would have it. Each achievement flag is paired with a "ToUpdate" field, and both are
 * stored.
 */
package com.zalrivel.badbirds;

public class MyAchievements implements DataPersistence.Persistable
{
	/**
	 * Null until the first constructor call, then it points to the object built most recently.
	 * Building another object replaces it.
	 */
	public static MyAchievements instance = null; 
	
	int _totalGoldMedals;
	int _leaderboardGold;
	int _leaderboardUnlocked;
	
	boolean _firstVictory;
	boolean _giveMeFive;
	boolean _findCredits;
	
	/**
	 * These fields are saved and restored just like the flags above. Nothing in this class reads
	 * them.
	 */
	boolean _firstVictoryToUpdate;
	boolean _25GoldMedalsToUpdate;
	boolean _50GoldMedalsToUpdate;
	boolean _100GoldMedalsToUpdate;
	int _totalGoldMedalsToUpdate;
	boolean _giveMeFiveToUpdate;
	boolean _findCreditsToUpdate;
	
	public MyAchievements()
	{
		_totalGoldMedals = 0;
		// -1 is the default for both leaderboard values. readPersistence falls back to the same -1
		// when a key is missing.
		_leaderboardGold = -1;
		_leaderboardUnlocked = -1;
		
		_firstVictory= false;
		_giveMeFive=false;
		_findCredits=false;
		
		_firstVictoryToUpdate=false;
		_25GoldMedalsToUpdate=false;
		_50GoldMedalsToUpdate=false;
		_100GoldMedalsToUpdate=false;
		_totalGoldMedalsToUpdate=0;
		_giveMeFiveToUpdate=false;
		_findCreditsToUpdate=false;
		
		// The static field is assigned last, after every field has its starting value.
		instance = this;
	}

	@Override
	public void writePersistence(DataPersistence persistenceInstance,
			String instanceIdPrefix) 
	{
		// Each key is the prefix followed by the field name. For example, the prefix "ach" gives
		// "ach_totalGoldMedals". The read side must build exactly the same strings.
		persistenceInstance.getEditor().putInt( instanceIdPrefix + "_totalGoldMedals" , this._totalGoldMedals );
		persistenceInstance.getEditor().putInt( instanceIdPrefix + "_leaderboardGold" , this._leaderboardGold );
		persistenceInstance.getEditor().putInt( instanceIdPrefix + "_leaderboardUnlocked" , this._leaderboardUnlocked );
		
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_firstVictory" , this._firstVictory );
		
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_firstVictoryToUpdate" , _firstVictoryToUpdate );
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_25GoldMedalsToUpdate" , _25GoldMedalsToUpdate );
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_50GoldMedalsToUpdate" , _50GoldMedalsToUpdate );
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_100GoldMedalsToUpdate" , _100GoldMedalsToUpdate );
		persistenceInstance.getEditor().putInt( instanceIdPrefix + "_totalGoldMedalsToUpdate" , _totalGoldMedalsToUpdate );
		
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_giveMeFive" , _giveMeFive );
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_giveMeFiveToUpdate" , _giveMeFiveToUpdate );
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_findCredits" , _findCredits );
		persistenceInstance.getEditor().putBoolean( instanceIdPrefix + "_findCreditsToUpdate" , _findCreditsToUpdate );
		
	}

	@Override
	public void readPersistence(DataPersistence persistenceInstance,
			String instanceIdPrefix) 
	{
		// Each default here equals the constructor's starting value: 0 for counters, -1 for
		// leaderboard values and false for flags.
		this._totalGoldMedals=persistenceInstance.getPreference().getInt(instanceIdPrefix + "_totalGoldMedals" , 0);
		this._leaderboardGold = persistenceInstance.getPreference().getInt(instanceIdPrefix + "_leaderboardGold" , -1 );
		this._leaderboardUnlocked = persistenceInstance.getPreference().getInt(instanceIdPrefix + "_leaderboardUnlocked" , -1 );
		
		this._firstVictory = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_firstVictory" , false );
		
		_firstVictoryToUpdate = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_firstVictoryToUpdate" , false );
		_25GoldMedalsToUpdate = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_25GoldMedalsToUpdate" ,false );
		_50GoldMedalsToUpdate = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_50GoldMedalsToUpdate" , false );
		_100GoldMedalsToUpdate = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_100GoldMedalsToUpdate" , false );
		_totalGoldMedalsToUpdate = persistenceInstance.getPreference().getInt( instanceIdPrefix + "_totalGoldMedalsToUpdate" , 0 );
		
		_giveMeFive = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_giveMeFive" , false );
		_giveMeFiveToUpdate = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_giveMeFiveToUpdate" , false );
		_findCredits = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_findCredits" , false );
		_findCreditsToUpdate = persistenceInstance.getPreference().getBoolean( instanceIdPrefix + "_findCreditsToUpdate" , false );
	}

}
