/*
 * Stand-in for the games sign-in helper activity (Google Play games services), which no registry
 * serves. It signs in at once when the user asks, with no account and no network, and hands the
 * activity a GamesClient stand-in that keeps what it is sent.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {

	private final GamesClient _gamesClient = new GamesClient();
	private boolean _isSignedIn = false;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	protected boolean isSignedIn() {
		return _isSignedIn;
	}

	protected GamesClient getGamesClient() {
		return _gamesClient;
	}

	protected void beginUserInitiatedSignIn() {
		_isSignedIn = true;
		onSignInSucceeded();
	}

	protected void signOut() {
		_isSignedIn = false;
	}
}
