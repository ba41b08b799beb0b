/*
 * Checks the splash chain: each logo starts nothing at first, finishes after its TIME, and starts
 * the next screen, ending at the menu.
 */
package com.zalrivel.badbirds;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void eachLogoShowsTwoSecondsThenTheMenuOpens() throws Exception {
		SplashProdLogo prod = Robolectric.buildActivity(SplashProdLogo.class).setup().get();
		assertNull(shadowOf(prod).peekNextStartedActivity());
		// Thread.sleep waits in real time, with 500 ms beyond TIME as a margin before the check.
		Thread.sleep(SplashProdLogo.TIME + 500);
		assertTrue(prod.isFinishing());
		SplashGameLogo game = Screens.started(prod, SplashGameLogo.class);
		Thread.sleep(SplashGameLogo.TIME + 500);
		assertTrue(game.isFinishing());
		Screens.started(game, MenuActivity.class);
	}
}
