/*
 * Credits screen shown over the menu: it sizes its window to the menu's stored width and height,
 * sets the menu's comic font on seven text views, and writes the app version into the last of
 * them. Closing through the OK button and closing through the back key both report the credits
 * achievement to the menu and then dismiss the dialog.
 */
package com.zalrivel.badbirds;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class CreditsDialog extends Dialog {
	public CreditsDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.credits_dialog);

		// Change the size here.
		getWindow().setLayout(MenuActivity.instance._width, MenuActivity.instance._height);

		ActionButton buttonOk = (ActionButton) findViewById(R.id.ButtonOk);
		
		buttonOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MenuActivity.instance.findCreditsAchieved();
				
				CreditsDialog.this.dismiss();
			}
		});
		
		// tv is reused, so after this chain it points at CreditsText6, whose text is replaced by
		// the version string below.
		TextView tv = (TextView) findViewById(R.id.CreditsIntroText);
		tv.setTypeface(MenuActivity.instance._comicsFont);
		tv = (TextView) findViewById(R.id.CreditsText1);
		tv.setTypeface(MenuActivity.instance._comicsFont);
		tv = (TextView) findViewById(R.id.CreditsText2);
		tv.setTypeface(MenuActivity.instance._comicsFont);
		tv = (TextView) findViewById(R.id.CreditsText3);
		tv.setTypeface(MenuActivity.instance._comicsFont);
		tv = (TextView) findViewById(R.id.CreditsText4);
		tv.setTypeface(MenuActivity.instance._comicsFont);
		tv = (TextView) findViewById(R.id.CreditsText5);
		tv.setTypeface(MenuActivity.instance._comicsFont);
		tv = (TextView) findViewById(R.id.CreditsText6);
		tv.setTypeface(MenuActivity.instance._comicsFont);

		// Stays UNKNOWN if the package lookup throws; otherwise it becomes V followed by the
		// version name from the package info.
		String versionString = "UNKNOWN";
		try {
			PackageInfo pInfo = MenuActivity.instance.getPackageManager()
					.getPackageInfo("com.zalrivel.badbirds",
							PackageManager.GET_META_DATA);
			versionString = "V" + pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Version stays unknown
		}

		tv.setText(versionString);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Intercept the back button
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MenuActivity.instance.findCreditsAchieved();
			dismiss();
		}

		return super.onKeyDown(keyCode, event);
	}
}
