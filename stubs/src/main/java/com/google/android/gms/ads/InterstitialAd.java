/*
 * Stand-in for the full-screen interstitial ad (Google Mobile Ads), which no registry serves. Ads
 * are not rebuilt: no ad is ever loaded, so there is never one to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
