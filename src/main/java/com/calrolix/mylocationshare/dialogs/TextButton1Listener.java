/*
 * On tap, opens the text dialog's link1 through LinkLauncher.openLink; the first button uses it in
 * two-button mode.
 */
package com.calrolix.mylocationshare.dialogs;

import android.view.View;

import shared.util.links.LinkLauncher;

class TextButton1Listener implements View.OnClickListener
{
	final DialogText dialog;

	TextButton1Listener(DialogText dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		LinkLauncher.openLink(dialog, dialog.link1);
	}
	
}
