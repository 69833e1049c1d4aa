/*
 * On tap, opens the text dialog's link2 through LinkLauncher; link2 is set only when the dialog is
 * in two-button mode.
 */
package com.calrolix.mylocationshare.dialogs;

import android.view.View;

import shared.util.links.LinkLauncher;

class TextButton2Listener implements View.OnClickListener
{
	final DialogText dialog;

	TextButton2Listener(DialogText dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		LinkLauncher.openLink(dialog, dialog.link2);
	}
	
}
