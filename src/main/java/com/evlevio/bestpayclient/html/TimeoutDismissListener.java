/*
 * Runs when the cancelable timeout dialog is cancelled, for example by the back key, and only
 * dismisses it.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class TimeoutDismissListener implements DialogInterface.OnCancelListener {
	final DroidHtml5 activity;
	
	TimeoutDismissListener(DroidHtml5 html) {
		this.activity = html;
	}
	
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
