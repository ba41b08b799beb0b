/*
 * Shows a full-screen dialog that pages through four help images, each drawn as the background of
 * a button, and that cannot be closed by touching outside it. Clicking next or the image goes
 * forward and clicking previous goes back. Going past either end closes the dialog, and finishing
 * the last page also resets to page 1. The previous button is only visible after
 * setBreakable(true). The back key closes the dialog and calls showMenuCbk on the owning
 * GameActivity.
 */
package com.zalrivel.badbirds;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

//Dialogue d'aide
public class HelpDialog extends Dialog implements android.view.View.OnClickListener {

	protected GameActivity	_activity	= null;

	/**
	 * Must match the number of cases in setHelpImg, because the forward wrap in onClick tests
	 * against it.
	 */
	private static final int	MAX_HELP_PAGES					= 4;
	public MenuButton	_helpButton;
	private boolean		_isBreakable			= false;
	private int		_helpId;
	ActionButton		_previousButton;
	ActionButton		_nextButton;
	
	
	public HelpDialog(GameActivity activity) {
		super(activity);
		_activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.help_dialog);
		setCancelable(false);
		_helpId = 1;
		_helpButton = (MenuButton) findViewById(R.id.HelpButton);
		_helpButton.setOnClickListener(this);
		_previousButton = (ActionButton) findViewById(R.id.ButtonPrevious);
		_previousButton.setOnClickListener(this);
		_nextButton = (ActionButton)findViewById(R.id.ButtonNext);
		_nextButton.setOnClickListener(this);
	}

	public void setHelpImg(int helpImg)
	{
	    int drawableId;
	    // Any page outside 1..4 falls back to help1.
	    switch(helpImg)
	    {
	    case 1: drawableId = R.drawable.help1; break;
	    case 2: drawableId = R.drawable.help2; break;
	    case 3: drawableId = R.drawable.help3; break;
	    case 4: drawableId = R.drawable.help4; break;
	    default: drawableId = R.drawable.help1; break;
	    }
	    _helpButton.setBackgroundResource(drawableId);   
	}
	public void setBreakable(boolean isBreakable)
	{
		_isBreakable=isBreakable;
		// INVISIBLE rather than GONE keeps the button's layout space, so the other buttons do not
		// shift.
		if(_isBreakable)
			_previousButton.setVisibility(View.VISIBLE);
		else
			_previousButton.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onClick(View v)
	{	
		if(v.getId()==R.id.ButtonPrevious)
		{	
			if(_helpId>1)
			{
				_helpId--;
				setHelpImg(_helpId);
			}
			else
				dismiss();
		}
		else if(v.getId()==R.id.ButtonNext || v.getId()==R.id.HelpButton)
		{
			if(_helpId<HelpDialog.MAX_HELP_PAGES)
			{
				_helpId++;
				setHelpImg(_helpId);
			}
			else
			{
				// Resetting before dismiss means the next show starts at page 1. For example, page
				// 4 plus next gives page 1 and a closed dialog.
				_helpId = 1;
				setHelpImg(_helpId);
				dismiss();
			}
		}
	}
	@Override
	public void show()
	{
		super.show();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Closing must happen here, because setCancelable(false) stops the default back
			// handling from closing the dialog.
			dismiss();
			_activity.showMenuCbk();
		}
		return super.onKeyDown(keyCode, event);
	}

}
