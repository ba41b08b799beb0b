/*
 * Drives a GameActivity through Robolectric, opened by Screens.game on a chosen level, and checks
 * what the player sees and keeps: tree size, hidden birds, ammo on the shoot button, the
 * countdown, the results dialog, medals, unlocks, achievements and saved preferences. The game
 * code reaches its screens through the static instances of GameActivity, LevelsActivity and
 * MenuActivity, so the level number set in LevelsActivity decides what GameMode.newGame builds.
 * Time passes only through Screens.idle, and the timer asserts after it follow the one-second tick
 * that GameActivity.startTimer posts. Two helpers read the timer text and how bright a detector
 * level is.
 */
package com.zalrivel.badbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * A back key press, handed straight to onKeyDown of dialogs to test how they close.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	/**
	 * Reads the text that GameActivity.showTime writes, the seconds left as a plain number, e.g.
	 * "40" on a fresh level 1.
	 */
	private static String timer(GameActivity game) {
		return ((TextView) game.findViewById(R.id.TimerView)).getText().toString();
	}

	/**
	 * Alpha of a detector level's private _paintLevel, read by reflection; in these tests 255
	 * means lit and 0 means dark.
	 */
	private static int light(GameActivity game, int level) throws Exception {
		return ((Paint) Screens.field(game._viewDetectorLevelList[level], "_paintLevel")).getAlpha();
	}

	@Test
	public void playAimsLightsTheDetectorRunsTheTimerAndShoots() throws Exception {
		// Level 1 without the first-launch help: an 8 x 8 tree, one bird, six shots shown as water
		// tank 6, and 40 seconds on the clock.
		GameActivity game = Screens.game(1, false);
		GameMode mode = game._gameMode;
		BitmapManager bitmaps = game.getBitmapManager();
		assertFalse(game._helpDialog.isShowing());
		assertFalse(game._sizeDialog.isShowing());
		assertEquals(8, Battlefield._areaWidth);
		Vector<Cell> birds = Screens.cells(game, true);
		assertEquals(1, birds.size());
		assertEquals(6, mode._weapon.getRemainingAmmo());
		assertSame(bitmaps.getWaterTank(6), game.findViewById(R.id.ShootButton).getBackground());
		assertSame(bitmaps.getCloud(1), game.findViewById(R.id.cloud4).getBackground());
		assertSame(bitmaps.getCloud(0), game.findViewById(R.id.cloud5).getBackground());
		assertEquals("40", timer(game));

		Cell bird = birds.get(0);
		// Touches the centre of the bird's cell: for cell x = 3 the touch lands at 3.5 cell
		// widths.
		Screens.touchAt(game._battlefield, (bird.getCoords().x + 0.5f) * Cell.cellSize, (bird.getCoords().y + 0.5f) * Cell.cellSize);
		assertTrue(game._battlefield.isSelectedCell(bird));
		// A selected bird cell lights all four detector levels.
		for (int level = 0; level < 4; level++) {
			assertEquals(255, light(game, level));
		}
		// The first touch on the tree starts the timer; each tick takes one second off, so 3000 ms
		// turn 40 into 37.
		assertTrue(game._isTimerRunning);
		Screens.idle(3000);
		assertEquals("37", timer(game));

		// A miss darkens detector level 3 and costs one shot, but GameMode.postFire only ends the
		// game at zero birds or zero ammo, so the game goes on and no results dialog appears.
		Cell miss = Screens.cells(game, false).get(0);
		Screens.shootAt(game, miss);
		assertEquals(0, light(game, 3));
		assertEquals(5, mode._weapon.getRemainingAmmo());
		assertSame(bitmaps.getWaterTank(5), game.findViewById(R.id.ShootButton).getBackground());
		assertEquals(1, mode._stats._nbShots);
		assertEquals(0, mode._stats._nbFound);
		assertTrue(mode.gameIsInProgress());
		Screens.idle(2000);
		assertFalse(game._resultsDialog.isShowing());
	}

	@Test
	public void winningAtOnceGivesGoldUnlocksTheNextLevelAndIsSaved() {
		// Screens.win hits the bird at once: 0 s is under the 20 s gold time, so level 1 gets
		// three medals and level 2 unlocks.
		GameActivity game = Screens.game(1, false);
		Screens.win(game);
		assertFalse(game._gameMode.gameIsInProgress());
		assertFalse(game._isTimerRunning);
		assertSame(game.getBitmapManager().getCloud(0), game.findViewById(R.id.cloud4).getBackground());
		assertTrue(game._resultsDialog.isShowing());
		assertEquals("Level 1", game._resultsDialog._introText.getText().toString());
		String results = Screens.results(game);
		assertTrue(results, results.startsWith("Victory!"));
		assertTrue(results, results.contains("Found: 1 / 1"));
		assertTrue(results, results.contains("Best time: 0 s"));
		assertTrue(results, results.contains("Gold time: 20 s"));

		LevelsActivity levels = LevelsActivity.instance;
		assertEquals(3, levels._levelsNbMedals[0]);
		assertEquals(0, levels._levelsBestTime[0]);
		assertEquals(2, MenuActivity.instance.getMaxUnlockedLevel());
		MyAchievements achievements = MenuActivity.instance._achievements;
		assertTrue(achievements._firstVictory);
		// unlockedAchieved stores the negation of unlockAchievement, so true here means the
		// achievement was not sent and stays pending while its toast still shows.
		assertTrue(achievements._firstVictoryToUpdate);
		assertEquals("Achievement: Your first victory", ShadowToast.getTextOfLatestToast());
		assertEquals(1, achievements._totalGoldMedalsToUpdate);
		// The gold leaderboard takes LevelsActivity.getNbGoldMedals, 1 after this win; the
		// unlocked one takes the highest open level, 2.
		assertEquals(1, achievements._leaderboardGold);
		assertEquals(2, achievements._leaderboardUnlocked);
		assertFalse(levels._levelsField.getLevelCell(1, 0).isLocked());

		// The menu button leaves the game; pausing it runs GameActivity.onPause, which saves menu,
		// levels and game data into the preferences file checked below.
		Screens.touch(game._resultsDialog.findViewById(R.id.ButtonResMenu));
		assertTrue(game.isFinishing());
		Screens.controllers.get(GameActivity.class).pause();
		Screens.controllers.get(LevelsActivity.class).pause().resume();
		assertFalse(levels._levelsField.getLevelCell(1, 0).isLocked());
		SharedPreferences saved = game.getSharedPreferences(DataPersistence.PERSISTENCE_FILENAME, 0);
		assertEquals(2, saved.getInt("menu_maxUnlockedLevel", 0));
		assertEquals(3, saved.getInt("levels_levelsNbMedals0", 0));
		assertEquals(1, saved.getInt("menu_achievements_totalGoldMedalsToUpdate", 0));
	}

	@Test
	public void spendingEveryShotLosesAndShowsTheBird() throws Exception {
		// Six misses use every shot: postFire then calls lose, which ends the game, shows the
		// hidden bird by giving its cell a bitmap, and opens the defeat dialog.
		GameActivity game = Screens.game(1, false);
		Cell bird = Screens.cells(game, true).get(0);
		Vector<Cell> empty = Screens.cells(game, false);
		for (int shot = 0; shot < 6; shot++) {
			Screens.shootAt(game, empty.get(shot));
		}
		assertFalse(game._gameMode.gameIsInProgress());
		assertNotNull(Screens.field(bird, "_bitmap"));
		// After the game is over the shoot button does nothing, because onClick checks
		// gameIsInProgress, so the shot count stays at 6.
		Screens.touch(game.findViewById(R.id.ShootButton));
		assertEquals(0, game._gameMode._stats._nbFound);
		assertEquals(6, game._gameMode._stats._nbShots);

		// The defeat dialog is up 1.6 s after the last shot; a loss gives no medal and unlocks
		// nothing.
		Screens.idle(1600);
		assertTrue(game._resultsDialog.isShowing());
		assertTrue(Screens.results(game).startsWith("Defeat"));
		assertTrue(Screens.results(game).contains("Found: 0 / 1"));
		assertEquals(0, LevelsActivity.instance._levelsNbMedals[0]);
		assertEquals(1, MenuActivity.instance.getMaxUnlockedLevel());
	}

	@Test
	public void runningOutOfTimeLoses() {
		GameActivity game = Screens.game(1, false);
		// Any touch on the tree starts the timer. After 39 ticks the clock reads 1 and the game
		// goes on; the 40th tick reaches 0, does not post again and calls GameMode.timeIsUp.
		Screens.touchAt(game._battlefield, 1, 1);
		Screens.idle(39000);
		assertEquals("1", timer(game));
		assertTrue(game._gameMode.gameIsInProgress());
		Screens.idle(1000);
		assertEquals("0", timer(game));
		assertFalse(game._gameMode.gameIsInProgress());
		Screens.idle(1600);
		assertTrue(game._resultsDialog.isShowing());
		assertTrue(Screens.results(game).startsWith("Defeat"));
	}

	/**
	 * Loses the current game with six misses and waits the 1.6 s the defeat dialog needs.
	 */
	private static void lose(GameActivity game) {
		Vector<Cell> empty = Screens.cells(game, false);
		for (int shot = 0; shot < 6; shot++) {
			Screens.shootAt(game, empty.get(shot));
		}
		Screens.idle(1600);
	}

	@Test
	public void retryReplaysAndNextPlaysTheFollowingLevelAfterAWinOrWhenOpen() {
		GameActivity game = Screens.game(1, false);
		ResultsDialog results = game._resultsDialog;
		Screens.win(game);
		// Retry calls newGame on the same level, which refills ammo to 6 and clears the stats.
		Screens.touch(results.findViewById(R.id.ButtonResRetry));
		assertFalse(results.isShowing());
		assertEquals(1, game._gameMode._currentLevel._levelNumber);
		assertTrue(game._gameMode.gameIsInProgress());
		assertEquals(6, game._gameMode._weapon.getRemainingAmmo());
		assertEquals(0, game._gameMode._stats._nbShots);

		// Lost, but level 2 is open.
		lose(game);
		// Next after a loss still goes to level 2, because it was unlocked by the win on level 1.
		Screens.touch(results.findViewById(R.id.ButtonResNewGame));
		assertEquals(2, game._gameMode._currentLevel._levelNumber);
		assertTrue(game._gameMode.gameIsInProgress());

		// Lost while level 3 is locked: level 2 again.
		lose(game);
		// With level 3 still locked, next after a loss on level 2 stays on level 2.
		Screens.touch(results.findViewById(R.id.ButtonResNewGame));
		assertEquals(2, LevelsActivity.instance._currentLevelNumber);
		assertEquals(2, game._gameMode._currentLevel._levelNumber);

		Screens.win(game);
		Screens.touch(results.findViewById(R.id.ButtonResNewGame));
		assertEquals(3, game._gameMode._currentLevel._levelNumber);

		Screens.win(game);
		// Back on the results dialog closes it and finishes the game activity.
		results.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertFalse(results.isShowing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void helpOpensByItselfOnlyOnTheFirstGameAndPagesThroughFour() throws Exception {
		// The first launch shows the help by itself with no way back: its previous button is
		// hidden and back finishes the activity.
		GameActivity first = Screens.game(1, true);
		HelpDialog help = first._helpDialog;
		assertTrue(help.isShowing());
		assertEquals(View.INVISIBLE, help._previousButton.getVisibility());
		help.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(first.isFinishing());
		// Pausing writes _isFirstLaunch as false, so the next game reads it back and does not open
		// the help.
		Screens.controllers.get(GameActivity.class).pause();

		GameActivity game = Screens.game(1, true);
		help = game._helpDialog;
		assertFalse(help.isShowing());
		Screens.touch(game.findViewById(R.id.ButtonHelp));
		assertTrue(help.isShowing());
		assertEquals(View.VISIBLE, help._previousButton.getVisibility());
		// Page 2 is reached with _helpButton and pages 3 and 4 with _nextButton; next on page 4
		// closes the dialog.
		for (int page = 2; page <= 4; page++) {
			Screens.touch(page == 2 ? help._helpButton : help._nextButton);
			assertEquals(page, Screens.field(help, "_helpId"));
		}
		Screens.touch(help._nextButton);
		assertFalse(help.isShowing());

		Screens.touch(game.findViewById(R.id.ButtonHelp));
		// The help reopens on page 1, and previous on page 1 closes it without leaving the game.
		assertEquals(1, Screens.field(help, "_helpId"));
		Screens.touch(help._nextButton);
		Screens.touch(help._previousButton);
		assertTrue(help.isShowing());
		assertEquals(1, Screens.field(help, "_helpId"));
		Screens.touch(help._previousButton);
		assertFalse(help.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void aLargerTreeThanTheLevelBeforeShowsTheSizeDialog() {
		// Level 21 has a 10 x 10 tree with two birds, larger than level 20's, so newGame shows the
		// size dialog.
		GameActivity game = Screens.game(21, false);
		assertEquals(10, Battlefield._areaWidth);
		assertEquals(2, Screens.cells(game, true).size());
		assertTrue(game._sizeDialog.isShowing());
		Screens.touch(game._sizeDialog._sizeButton);
		assertFalse(game._sizeDialog.isShowing());

		// Level 22 has the same tree size as level 21, so no dialog; going back to 21 compares it
		// with level 20 and shows it again.
		LevelsActivity.instance._currentLevelNumber = 22;
		game._gameMode.newGame();
		assertFalse(game._sizeDialog.isShowing());
		LevelsActivity.instance._currentLevelNumber = 21;
		game._gameMode.newGame();
		game._sizeDialog.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertFalse(game._sizeDialog.isShowing());
	}
}
