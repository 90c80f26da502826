/*
 * Back button of a forced-update dialog: it closes the dialog without downloading or launching the
 * plugin.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class UpdateBackListener implements DialogInterface.OnClickListener {
	final DroidHtml5 activity;
	
	UpdateBackListener(DroidHtml5 html) {
		this.activity = html;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
