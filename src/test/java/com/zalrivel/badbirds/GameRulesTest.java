/*
 * Checks the game rules: how shots and time turn into medals, that only better results are kept,
 * when a rating is asked for, how cherries are spread around birds and how a bird's proximity
 * spreads over the tree. The last two tests call setRatio(0) for an 8 x 8 tree and place birds
 * directly with Bird.place. The cherry test swaps Cell._random for a fixed source and puts the old
 * one back in a finally block, so later tests draw from the usual random.
 */
package com.zalrivel.badbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	/**
	 * Misses once, waits past the gold time, then shoots the bird.
	 */
	private static void winSlowly(GameActivity game) {
		// A miss plus 25 s of waiting pushes the win past the 20 s gold time, giving a 25 s best
		// time and one medal.
		Screens.shootAt(game, Screens.cells(game, false).get(0));
		Screens.idle(25000);
		Screens.win(game);
	}

	@Test
	public void medalsCountShotsAndTimeAndOnlyBetterResultsAreKept() {
		GameActivity game = Screens.game(1, false);
		LevelsActivity levels = LevelsActivity.instance;
		// The slow win gives one medal and no pending gold; the fast retry gives three medals, 0 s
		// and one pending gold.
		winSlowly(game);
		assertEquals(1, levels._levelsNbMedals[0]);
		assertEquals(25, levels._levelsBestTime[0]);
		assertEquals(0, MenuActivity.instance._achievements._totalGoldMedalsToUpdate);

		Screens.touch(game._resultsDialog.findViewById(R.id.ButtonResRetry));
		Screens.win(game);
		assertEquals(3, levels._levelsNbMedals[0]);
		assertEquals(0, levels._levelsBestTime[0]);
		assertEquals(1, MenuActivity.instance._achievements._totalGoldMedalsToUpdate);

		Screens.touch(game._resultsDialog.findViewById(R.id.ButtonResRetry));
		// A worse result keeps three medals and 0 s, and adds no gold because no new gold medal
		// was earned; the highest open level stays 2.
		winSlowly(game);
		assertEquals(3, levels._levelsNbMedals[0]);
		assertEquals(0, levels._levelsBestTime[0]);
		assertEquals(1, MenuActivity.instance._achievements._totalGoldMedalsToUpdate);
		assertEquals(2, MenuActivity.instance.getMaxUnlockedLevel());
	}

	@Test
	public void everyTwentyFifthLevelAsksForARatingOnceBeforeTheResults() {
		// Winning level 25 shows the rating alert before the results dialog.
		GameActivity game = Screens.game(25, false);
		Screens.win(game);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		assertFalse(game._resultsDialog.isShowing());
		// Accepting opens the market page of the app and sets the give-me-five achievement, left
		// pending because it was not sent; the results dialog follows.
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(0);
		assertEquals("market://details?id=com.zalrivel.badbirds", shadowOf(game).getNextStartedActivity().getData().toString());
		assertTrue(MenuActivity.instance._achievements._giveMeFive);
		assertTrue(MenuActivity.instance._achievements._giveMeFiveToUpdate);
		assertTrue(game._resultsDialog.isShowing());

		Screens.touch(game._resultsDialog.findViewById(R.id.ButtonResRetry));
		Screens.win(game);
		assertTrue(game._resultsDialog.isShowing());
		// The alert comes only once: a second win shows the results and the latest alert is still
		// the first one.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cancellingTheRatingShowsTheResults() {
		GameActivity game = Screens.game(50, false);
		Screens.win(game);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling the rating on level 50 starts nothing and gives no achievement, but still
		// shows the results.
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle(0);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(MenuActivity.instance._achievements._giveMeFive);
		assertTrue(game._resultsDialog.isShowing());
	}

	/**
	 * Cells are decided in index order: with every pick a real cherry, a cell has one exactly when
	 * it holds no bird and none of its neighbours decided before it (left, upper-left, upper,
	 * upper-right) has one.
	 */
	@Test
	public void aCellGetsACherryOnlyWhenNoEarlierNeighbourHasOneNorItABird() {
		GameActivity game = Screens.game(1, false);
		Battlefield battlefield = game._battlefield;
		battlefield.setRatio(0);
		new Bird(battlefield).place(2, 2, null, -1);
		new Bird(battlefield).place(2, 4, null, -1);
		new Bird(battlefield).place(7, 4, null, -1);
		Random random = Cell._random;
		// nextInt always returns the largest allowed value, bound - 1.
		Cell._random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		try {
			battlefield.setCherries();
		} finally {
			Cell._random = random;
		}
		int width = Battlefield._areaWidth;
		for (int y = 0; y < width; y++) {
			for (int x = 0; x < width; x++) {
				boolean free = !battlefield.getCell(x, y).hasBird();
				// The four neighbours decided before (x, y); those off the tree are skipped by the
				// bounds test, e.g. (0, 0) has none, so it gets a cherry unless it holds a bird.
				int[][] before = { { x - 1, y }, { x - 1, y - 1 }, { x, y - 1 }, { x + 1, y - 1 } };
				for (int[] cell : before) {
					if (cell[0] >= 0 && cell[0] < width && cell[1] >= 0 && battlefield.getCell(cell[0], cell[1]).hasCherry()) {
						free = false;
					}
				}
				assertEquals(x + "," + y, free, battlefield.getCell(x, y).hasCherry());
			}
		}
	}

	@Test
	public void birdProximityFallsByOneACellAndBirdsKeepApart() {
		GameActivity game = Screens.game(1, false);
		Battlefield battlefield = game._battlefield;
		battlefield.setRatio(0);
		// A bird at (0, 0) gives 5 on its own cell and one less per cell of distance along the
		// farther axis: (1, 1) is 1 away and reads 4, (4, 2) is 4 away and reads 1, (5, 0) is 5
		// away and reads 0.
		assertTrue(new Bird(battlefield).place(0, 0, null, -1));
		assertEquals(5, battlefield.getCell(0, 0).getBirdProximity());
		assertEquals(4, battlefield.getCell(1, 1).getBirdProximity());
		assertEquals(1, battlefield.getCell(4, 2).getBirdProximity());
		assertEquals(0, battlefield.getCell(5, 0).getBirdProximity());
		// A bird is refused at (1, 0) and accepted at (1, 1).
		assertFalse(new Bird(battlefield).place(1, 0, null, -1));
		assertTrue(new Bird(battlefield).place(1, 1, null, -1));
		assertEquals(5, battlefield.getCell(1, 1).getBirdProximity());
		// (3, 3) is 3 cells from (0, 0), worth 2, and 2 cells from (1, 1), worth 3; it reads 3.
		assertEquals(3, battlefield.getCell(3, 3).getBirdProximity());
	}
}
