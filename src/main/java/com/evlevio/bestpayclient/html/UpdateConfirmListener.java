/*
 * Confirm button of the update dialog: it starts the download from updateUrl to checkUpdate's save
 * path, then closes the dialog; updateUrl must have been set from the response's URL field.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final DroidHtml5 activity;
	
	UpdateConfirmListener(DroidHtml5 html) {
		this.activity = html;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.checkUpdate.download(activity.updateUrl, activity.checkUpdate.getSavePath());
		dialog.dismiss();
	}
}
