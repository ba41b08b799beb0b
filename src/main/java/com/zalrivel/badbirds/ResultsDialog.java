/*
 * Shows a full-screen end-of-round dialog with result text, a bird image and three buttons that
 * send the player back to the menu, replay the level or go to the next level. Each click first
 * closes the dialog and then calls back into the owning GameActivity, which starts the new round
 * or shows the menu. It reads shared state through MenuActivity.instance, LevelsActivity.instance
 * and Stats.instance, so those must be set before the dialog is built or clicked.
 */
package com.zalrivel.badbirds;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ResultsDialog extends Dialog implements android.view.View.OnClickListener
{
    protected GameActivity _activity;
    public TextView _textView;
    public TextView _introText;
    public MyCustomLayout _birdImg;
    public MyCustomLayout _shotImg;

	public ResultsDialog(GameActivity activity) 
	{
        super(activity);
        _activity = activity;

        // Window features must be requested before setContentView; Android rejects a feature
        // request once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.results_dialog);

        // With cancel disabled the back key does not close the dialog by itself, so onKeyDown
        // handles it.
        setCancelable(false);

        _textView = (MyCustomTextView) findViewById(R.id.ResultsText);
        _textView.setTextColor(MenuActivity.instance.getResources().getColor(R.color.cream));
        _introText = (MyCustomTextView) findViewById(R.id.ResultsIntroText);
        _birdImg = (MyCustomLayout) findViewById(R.id.BirdImg);
        ActionButton menuButton = (ActionButton) findViewById(R.id.ButtonResMenu);
        menuButton.setOnClickListener(this);
        ActionButton retryButton = (ActionButton) findViewById(R.id.ButtonResRetry);
        retryButton.setOnClickListener(this);
        ActionButton nextButton = (ActionButton) findViewById(R.id.ButtonResNewGame);
        nextButton.setOnClickListener(this);
	}
	
	public void setBird(int birdImg)
	{
		_birdImg.setBackgroundResource(birdImg);
	}
	
	@Override
	public void onClick(View v) {
		// Dismissing before the branches closes the dialog whichever button was pressed.
		dismiss();
		if(v.getId() ==  R.id.ButtonResMenu)
		{
            _activity.showMenuCbk();
		}
		else if(v.getId() ==  R.id.ButtonResRetry)
		{
            // Retry leaves _currentLevelNumber unchanged, so the same level restarts.
            _activity._gameMode.newGame();          
            _activity.displayInterstitial();
		}
		else if(v.getId() ==  R.id.ButtonResNewGame)
		{
			// Move on to the next level after a win or when it is already unlocked
			if(Stats.instance.isVictory() || LevelsActivity.instance._currentLevelNumber < MenuActivity.instance.getMaxUnlockedLevel())
			{
				// Example: a loss on level 3 with level 5 unlocked moves to level 4, while a loss
				// on level 5 replays level 5.
				LevelsActivity.instance._currentLevelNumber++;
			}
            _activity._gameMode.newGame();          
            _activity.displayInterstitial();
		}
	}

	@Override
    public void show()
	{
		super.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the menu button, then the event still goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			_activity.showMenuCbk();
		}
	    return super.onKeyDown(keyCode, event);
	}
}
