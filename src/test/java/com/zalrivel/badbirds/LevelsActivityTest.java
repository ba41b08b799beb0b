/*
 * Checks the levels screen: a 5 x 5 grid of level cells per page, locked cells that start nothing,
 * paging through levels 1 to 100, and medals and best times that are saved, read back and drawn as
 * cell bitmaps.
 */
package com.zalrivel.badbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {

	/**
	 * Touches the centre of grid cell (x, y): cell (1, 0) is hit at 1.5 cell widths across and 0.5
	 * down.
	 */
	private static void touchCell(LevelsActivity levels, int x, int y) {
		Screens.touchAt(levels._levelsField, (x + 0.5f) * LevelCell.levelCellSize, (y + 0.5f) * LevelCell.levelCellSize);
	}

	@Test
	public void onlyUnlockedLevelsStartAGame() {
		LevelsActivity levels = Screens.levels();
		LevelsField field = levels._levelsField;
		assertEquals(1, field.getLevelCell(0, 0).getLevelNumber());
		assertEquals(25, field.getLevelCell(4, 4).getLevelNumber());
		assertFalse(field.getLevelCell(0, 0).isLocked());
		assertTrue(field.getLevelCell(1, 0).isLocked());

		touchCell(levels, 1, 0);
		assertNull(shadowOf(levels).getNextStartedActivity());

		touchCell(levels, 0, 0);
		GameActivity game = Screens.started(levels, GameActivity.class);
		assertEquals(1, levels._currentLevelNumber);
		assertEquals(1, game._gameMode._currentLevel._levelNumber);

		Screens.touch(levels.findViewById(R.id.ButtonMenu));
		assertTrue(levels.isFinishing());
	}

	@Test
	public void pagesMoveBy25LevelsWithin1To100() {
		LevelsActivity levels = Screens.levels();
		LevelsField field = levels._levelsField;
		// Each next moves the first level on by 25, and a fourth next stays at 76, the last page,
		// which ends at 100.
		int[] firstLevels = { 26, 51, 76, 76 };
		for (int first : firstLevels) {
			Screens.touch(levels.findViewById(R.id.ButtonNext));
			assertEquals(first, field.getLevelCell(0, 0).getLevelNumber());
		}
		assertEquals(100, field.getLevelCell(4, 4).getLevelNumber());
		Screens.touch(levels.findViewById(R.id.ButtonPrevious));
		assertEquals(51, field.getLevelCell(0, 0).getLevelNumber());
		// Three more previous presses after 51 reach 1; the extra press leaves the first page
		// where it is.
		for (int page = 0; page < 3; page++) {
			Screens.touch(levels.findViewById(R.id.ButtonPrevious));
		}
		assertEquals(1, field.getLevelCell(0, 0).getLevelNumber());
	}

	@Test
	public void medalsAndBestTimesAreSavedAndShown() throws Exception {
		LevelsActivity levels = Screens.levels();
		levels._levelsNbMedals[0] = 3;
		levels._levelsNbMedals[1] = 2;
		levels._levelsBestTime[0] = 12;
		// Raises the highest open level to 2 and saves, so the next screen shows level 2 open and
		// level 3 locked.
		MenuActivity.instance.incMaxUnlockedLevel();
		MenuActivity.instance.saveData();
		Screens.controllers.get(LevelsActivity.class).pause().stop();

		LevelsActivity next = Screens.levels();
		assertEquals(3, next._levelsNbMedals[0]);
		assertEquals(12, next._levelsBestTime[0]);
		// Level 2 never got a time, so it keeps the default; only level 1 has three medals, so the
		// gold count is 1.
		assertEquals(LevelsActivity.DEFAULT_BEST_TIME, next._levelsBestTime[1]);
		assertEquals(1, next.getNbGoldMedals());
		BitmapManager bitmaps = BitmapManager.instance;
		// Three medals draw gold, two draw silver, and the locked level 3 draws the locked bitmap.
		assertSame(bitmaps.get(BitmapManager.LEVEL_CELL.GOLD), Screens.field(next._levelsField.getLevelCell(0, 0), "_bitmap"));
		assertSame(bitmaps.get(BitmapManager.LEVEL_CELL.SILVER), Screens.field(next._levelsField.getLevelCell(1, 0), "_bitmap"));
		assertSame(bitmaps.get(BitmapManager.LEVEL_CELL.LOCKED), Screens.field(next._levelsField.getLevelCell(2, 0), "_bitmap"));
	}
}
