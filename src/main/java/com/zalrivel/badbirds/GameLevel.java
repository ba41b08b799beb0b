package com.zalrivel.badbirds;

/**
 * Settings of one level, filled by LevelFactory from assets/levels.xml. Durations are in seconds.
 */
public class GameLevel
{
	public int _levelNumber = 1;
	/**
	 * Tree size index 0-4 handed to Battlefield.setRatio: 0 gives 8 x 8 cells, 4 gives 16 x 16.
	 */
	public int _areaSize = 0;
	/**
	 * Birds hidden in the tree.
	 */
	public int _nbBirds = 1;
	public int _nbShots = 1;
	public int _timerDuration = 60;
	/**
	 * Winning within this time earns a medal.
	 */
	public int _perfectDuration = 30;
}
