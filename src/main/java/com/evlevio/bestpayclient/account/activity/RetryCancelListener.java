/*
 * Sends the user to the personal info screen when a dialog is cancelled, for example by the back
 * key, rather than through its buttons.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class RetryCancelListener implements android.content.DialogInterface.OnCancelListener {
	final RealNameUploadIDCardActivity activity;

	RetryCancelListener(RealNameUploadIDCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.activity.goToPersonalInfo();
	}
}
