/*
 * Shows a full-screen, non-cancelable dialog whose single button closes it. The back key closes it
 * as well, and nothing is reported back to the GameActivity it keeps.
 */
package com.zalrivel.badbirds;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SizeDialog extends Dialog implements android.view.View.OnClickListener
{
    public MenuButton  _sizeButton;
    protected GameActivity _activity;

	public SizeDialog(GameActivity activity) 
	{
        super(activity);
        _activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.size_dialog);

        setCancelable(false);

        _sizeButton = (MenuButton) findViewById(R.id.SizeButton);
        _sizeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the size button is registered, so this test guards against other views reusing the
		// listener.
		if(v.getId() ==  R.id.SizeButton)
		{
			dismiss();
		}
	}

	@Override
    public void show()
	{
		super.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back dismisses here because cancel is disabled; the event still reaches the base
			// class.
			dismiss();
		}
	    return super.onKeyDown(keyCode, event);
	}

}
