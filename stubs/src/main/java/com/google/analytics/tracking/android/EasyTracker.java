/*
 * Stand-in for the Google Analytics activity tracker, which no registry serves. Analytics is not
 * rebuilt: it records nothing and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static final EasyTracker _instance = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return _instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
