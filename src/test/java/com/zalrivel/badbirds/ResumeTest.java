/*
 * Checks under Robolectric that a level-5 game with one of its two birds shot survives recreation
 * of its activity. The new GameActivity must keep the level, ammo, stats, timer, proximities, bird
 * bitmaps and cloud backgrounds, and shooting the last bird must still end the game.
 */
package com.zalrivel.badbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

	/**
	 * Reads each cell's bird proximity in _cellArray order, so two battlefields compare element by
	 * element with Arrays.equals.
	 */
	private static int[] proximities(GameActivity game) {
		Vector<Cell> cells = game._battlefield._cellArray;
		int[] proximities = new int[cells.size()];
		for (int idx = 0; idx < proximities.length; idx++) {
			proximities[idx] = cells.get(idx).getBirdProximity();
		}
		return proximities;
	}

	@Test
	public void aGameInProgressComesBackAfterRecreationAndCanBeWon() throws Exception {
		GameActivity game = Screens.game(5, false);
		Vector<Cell> birds = Screens.cells(game, true);
		assertEquals(2, birds.size());
		Coords found = birds.get(0).getCoords();
		Coords left = birds.get(1).getCoords();
		Screens.shootAt(game, birds.get(0));
		Screens.idle(3000);
		// The found bird's bitmap is read by reflection; after recreation, the very same object
		// must sit on that cell.
		Bitmap foundBird = (Bitmap) Screens.field(birds.get(0), "_bitmap");
		int[] proximities = proximities(game);
		int timeOfLevel = game._timeOfLevel;
		// The two cloud backgrounds must differ from each other, and after recreation each must
		// come back as the same object.
		Object firstCloud = game.findViewById(R.id.cloud4).getBackground();
		Object secondCloud = game.findViewById(R.id.cloud5).getBackground();
		assertNotSame(firstCloud, secondCloud);

		// Recreates through the controller that Screens.started stored for GameActivity; the new
		// activity is reached through GameActivity.instance.
		Screens.controllers.get(GameActivity.class).recreate();
		GameActivity again = GameActivity.instance;
		assertNotSame(game, again);
		GameMode mode = again._gameMode;
		assertTrue(mode.gameIsInProgress());
		assertEquals(5, mode._currentLevel._levelNumber);
		assertEquals(7, mode._weapon.getRemainingAmmo());
		assertEquals(1, mode._stats._nbFound);
		assertEquals(1, mode._stats._nbShots);
		assertEquals(timeOfLevel, again._timeOfLevel);
		assertTrue(again._battlefield.getCell(left).hasBird());
		assertTrue(Arrays.equals(proximities, proximities(again)));
		assertSame(foundBird, Screens.field(again._battlefield.getCell(found), "_bitmap"));
		// The bird not yet found has no bitmap, so restoring the game must not reveal it.
		assertNull(Screens.field(again._battlefield.getCell(left), "_bitmap"));
		assertSame(firstCloud, again.findViewById(R.id.cloud4).getBackground());
		assertSame(secondCloud, again.findViewById(R.id.cloud5).getBackground());

		Screens.shootAt(again, again._battlefield.getCell(left));
		assertFalse(mode.gameIsInProgress());
		assertNotNull(Screens.field(again._battlefield.getCell(left), "_bitmap"));
		// The shot ends the game at once, but the results dialog needs a further 400 ms of looper
		// time before it shows.
		Screens.idle(400);
		assertTrue(again._resultsDialog.isShowing());
		assertTrue(Screens.results(again).contains("Found: 2 / 2"));
	}
}
