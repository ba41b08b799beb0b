/*
 * Checks the main menu: play opens the levels screen, more games opens a market search, the clouds
 * drift, and the quit dialog confirms leaving. It also checks the credits achievement, and what
 * signing in sends from the pending achievement and leaderboard fields of MyAchievements, using
 * the unlocked, steps and scores that this GamesClient records. The last test saves progress by
 * pausing and reads it back in a new menu.
 */
package com.zalrivel.badbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void menuButtonsPlayMoreGamesAndQuit() {
		MenuActivity menu = Screens.menu();
		Screens.touch(menu.findViewById(R.id.ButtonPlay));
		Screens.started(menu, LevelsActivity.class);

		Screens.touch(menu.findViewById(R.id.ButtonMoreGames));
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The more games button opens a market search for the publisher's apps.
		assertEquals("market://search?q=pub:\"Sample Publisher\"", market.getData().toString());

		// The clouds slide to the left.
		Screens.idle(45000);
		assertTrue(menu.findViewById(R.id.clouds).getX() < 0);

		Screens.touch(menu.findViewById(R.id.ButtonQuit));
		Dialog quit = menu._quitDialog;
		assertTrue(quit.isShowing());
		assertEquals(menu.getString(R.string.SureToQuit), ((TextView) quit.findViewById(R.id.Text)).getText().toString());
		// Cancel closes the quit dialog and keeps the menu; back on the menu opens it again and ok
		// finishes.
		Screens.touch(quit.findViewById(R.id.ButtonCancel));
		assertFalse(quit.isShowing());
		assertFalse(menu.isFinishing());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(quit.isShowing());
		Screens.touch(quit.findViewById(R.id.ButtonOk));
		assertTrue(menu.isFinishing());

		MenuActivity again = Screens.menu();
		// Back on the quit dialog itself also finishes the menu.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		again._quitDialog.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(again.isFinishing());
	}

	@Test
	public void creditsShowTheVersionAndAchievementWaitsForSignIn() {
		MenuActivity menu = Screens.menu();
		Screens.touch(menu.findViewById(R.id.ButtonCredits));
		CreditsDialog credits = menu._creditsDialog;
		assertTrue(credits.isShowing());
		// The credits dialog shows the version text and the thanks string.
		assertEquals("V1.0", ((TextView) credits.findViewById(R.id.CreditsText6)).getText().toString());
		assertEquals(menu.getString(R.string.ThanksTo), ((TextView) credits.findViewById(R.id.CreditsText3)).getText().toString());

		// Closing the credits with back earns the credits achievement; its toast shows, but it
		// stays pending because nothing was sent.
		credits.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertFalse(credits.isShowing());
		assertEquals("Achievement: You found the credits", ShadowToast.getTextOfLatestToast());
		assertTrue(menu._achievements._findCredits);
		assertTrue(menu._achievements._findCreditsToUpdate);

		Screens.touch(menu.findViewById(R.id.ButtonCredits));
		Screens.touch(credits.findViewById(R.id.ButtonOk));
		assertFalse(credits.isShowing());

		// The achievements button signs in, sends the pending credits achievement, clears its
		// pending flag and opens the achievements screen.
		Screens.touch(menu.findViewById(R.id.ButtonAchievements));
		assertTrue(menu.isSignedIn());
		assertTrue(menu.getGamesClient().unlocked.contains(menu.getString(R.string.achievement_find_credits)));
		assertFalse(menu._achievements._findCreditsToUpdate);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(menu).getNextStartedActivity().getAction());
	}

	@Test
	public void leaderboardsSignInSendsPendingGoldAndScores() {
		MenuActivity menu = Screens.menu();
		menu._achievements._totalGoldMedalsToUpdate = 3;
		menu._achievements._leaderboardGold = 2;
		menu._achievements._leaderboardUnlocked = 5;

		// On sign-in 3 pending gold medals become 3 steps on the 100 and 50 gold achievements and
		// 6 on the 25 gold one, and both leaderboard scores are sent.
		Screens.touch(menu.findViewById(R.id.ButtonLeaderboard));
		GamesClient games = menu.getGamesClient();
		assertEquals(3, (int) games.steps.get(menu.getString(R.string.achievement_100_gold)));
		assertEquals(3, (int) games.steps.get(menu.getString(R.string.achievement_50_gold)));
		assertEquals(6, (int) games.steps.get(menu.getString(R.string.achievement_25_gold)));
		assertEquals(2L, (long) games.scores.get(menu.getString(R.string.leaderboard_gold)));
		assertEquals(5L, (long) games.scores.get(menu.getString(R.string.leaderboard_unlocked)));
		// After sending, the gold count goes back to 0 and each leaderboard field to -1.
		assertEquals(0, menu._achievements._totalGoldMedalsToUpdate);
		assertEquals(-1, menu._achievements._leaderboardGold);
		assertEquals(-1, menu._achievements._leaderboardUnlocked);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(menu).getNextStartedActivity().getAction());

		// Once signed out, earning the credits achievement leaves it pending again.
		menu.userSignOut();
		Screens.touch(menu.findViewById(R.id.ButtonCredits));
		Screens.touch(menu._creditsDialog.findViewById(R.id.ButtonOk));
		assertTrue(menu._achievements._findCreditsToUpdate);
	}

	@Test
	public void progressIsSavedAndReadBack() {
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		MenuActivity menu = controller.get();
		// Two increments from level 1 make 3 open levels; pausing saves them along with the
		// achievements.
		menu.incMaxUnlockedLevel();
		menu.incMaxUnlockedLevel();
		menu._achievements._findCredits = true;
		menu._achievements._totalGoldMedalsToUpdate = 4;
		controller.pause();

		MenuActivity next = Screens.menu();
		assertEquals(3, next.getMaxUnlockedLevel());
		assertTrue(next._achievements._findCredits);
		assertEquals(4, next._achievements._totalGoldMedalsToUpdate);
		// A flag that was never set reads back as false.
		assertFalse(next._achievements._firstVictory);
	}
}
