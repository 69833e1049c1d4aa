/*
 * Ends the normal dialog by calling its onBackPressed, matching a back-key press.
 */
package com.calrolix.mylocationshare.dialogs;

import android.view.View;

class NormalCloseListener implements View.OnClickListener
{
	final DialogNormal dialog;

	NormalCloseListener(DialogNormal dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.onBackPressed();
	}
	
}
