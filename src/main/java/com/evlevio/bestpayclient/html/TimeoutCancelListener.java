/*
 * Cancel button of the timeout dialog: it only closes the dialog, with no retry or other
 * follow-up.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class TimeoutCancelListener implements DialogInterface.OnClickListener {
	final DroidHtml5 activity;
	
	TimeoutCancelListener(DroidHtml5 html) {
		this.activity = html;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
