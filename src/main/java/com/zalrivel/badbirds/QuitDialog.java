/*
 * A quit-confirmation dialog built from confirm_dialog. Cancel only dismisses it, while OK or the
 * back key finishes the owning MenuActivity.
 */
package com.zalrivel.badbirds;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class QuitDialog extends Dialog implements android.view.View.OnClickListener  
{
	protected MenuActivity _activity;
	
	protected MyCustomTextView _name;
	protected MyCustomTextView _textView;
	
	public QuitDialog(MenuActivity activity) {
		super(activity);

		_activity = activity;
		
		// Android requires window features to be requested before setContentView is called.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_dialog);
		
		// These casts need the layout's ButtonOk and ButtonCancel to be ActionButton views.
		ActionButton buttonOk = (ActionButton)findViewById(R.id.ButtonOk);
		buttonOk.setOnClickListener(this);
		
		ActionButton buttonCancel = (ActionButton)findViewById(R.id.ButtonCancel);
		buttonCancel.setOnClickListener(this);
		
        _name = (MyCustomTextView)findViewById(R.id.Name);
		
		_name.setText(_activity.getString(R.string.Quit));
		
        _textView = (MyCustomTextView)findViewById(R.id.Text);
		
		_textView.setText(_activity.getString(R.string.SureToQuit));
		
	}

	@Override
	public void onClick(View v) {
		// A click from any other view does nothing.
		if ( v.getId() == R.id.ButtonCancel)
		{
			this.dismiss();
		}
		else if ( v.getId() == R.id.ButtonOk )
		{
			this._activity.finish();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Returning true marks the back key as handled, so the dialog's default back behaviour is
	    // skipped.
	    boolean result = true;
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
			// Back closes the whole activity, the same as OK, instead of just dismissing the
			// dialog.
			_activity.finish();
	    }
	    else
	    {
	        result = super.onKeyDown(keyCode, event);
	    }
	    
	    return result;
	}

}
