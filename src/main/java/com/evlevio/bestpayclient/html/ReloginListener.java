/*
 * Relogin button of the timeout dialog: it closes the dialog and asks checkUpdate to retry the
 * update check.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class ReloginListener implements DialogInterface.OnClickListener {
	final DroidHtml5 activity;
	
	ReloginListener(DroidHtml5 html) {
		this.activity = html;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.checkUpdate.retry();
	}
}
