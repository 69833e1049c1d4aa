/*
 * Opens link1 like the first-button listener, for the only button shown in the text dialog's
 * single-button mode.
 */
package com.calrolix.mylocationshare.dialogs;

import android.view.View;

import shared.util.links.LinkLauncher;

class TextButton3Listener implements View.OnClickListener
{
	final DialogText dialog;

	TextButton3Listener(DialogText dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		LinkLauncher.openLink(dialog, dialog.link1);
	}
	
}
