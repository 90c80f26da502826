/*
 * Closes the download-failed notice when its button is pressed and does nothing else.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class DownloadFailedListener implements DialogInterface.OnClickListener {
	final DroidHtml5 activity;
	
	DownloadFailedListener(DroidHtml5 html) {
		this.activity = html;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
