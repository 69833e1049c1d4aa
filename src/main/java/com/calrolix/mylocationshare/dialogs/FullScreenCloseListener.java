/*
 * Closes the full-screen dialog by calling its onBackPressed, the same path the system back key
 * takes.
 */
package com.calrolix.mylocationshare.dialogs;

import android.view.View;

class FullScreenCloseListener implements View.OnClickListener
{
	final DialogFullScreen dialog;

	FullScreenCloseListener(DialogFullScreen dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.onBackPressed();
	}
	
}
