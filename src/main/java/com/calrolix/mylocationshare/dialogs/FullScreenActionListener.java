/*
 * Opens the full-screen dialog's link through LinkLauncher.openLink when the action area is
 * tapped, reading the field at click time.
 */
package com.calrolix.mylocationshare.dialogs;

import android.view.View;

import shared.util.links.LinkLauncher;

class FullScreenActionListener implements View.OnClickListener
{
	final DialogFullScreen dialog;

	FullScreenActionListener(DialogFullScreen dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		LinkLauncher.openLink(dialog, dialog.link);
	}
	
}
