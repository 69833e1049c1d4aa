/*
 * Closes the text dialog through its onBackPressed, so the close icon acts like the back key.
 */
package com.calrolix.mylocationshare.dialogs;

import android.view.View;

class TextCloseListener implements View.OnClickListener
{
	final DialogText dialog;

	TextCloseListener(DialogText dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.onBackPressed();
	}
	
}
