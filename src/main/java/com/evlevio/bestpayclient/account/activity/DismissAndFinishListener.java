/*
 * Cancel listener for AddBindCardActivity that dismisses the dialog and then finishes the
 * activity, so cancelling also leaves the screen.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnCancelListener {

	final AddBindCardActivity activity;

	DismissAndFinishListener(final AddBindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
	}
}
