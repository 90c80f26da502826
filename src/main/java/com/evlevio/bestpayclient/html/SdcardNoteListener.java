/*
 * Closes the no-SD-card notice when its button is pressed and does nothing else.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class SdcardNoteListener implements DialogInterface.OnClickListener {
	final DroidHtml5 activity;
	
	SdcardNoteListener(DroidHtml5 html) {
		this.activity = html;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
