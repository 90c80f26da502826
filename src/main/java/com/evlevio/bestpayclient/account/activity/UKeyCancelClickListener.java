/*
 * Cancels the UKey download: it removes managed dialog 1, reports RESULT_CANCELED, clears
 * downloadCompleted and closes the activity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.view.View;

class UKeyCancelClickListener implements View.OnClickListener {
	final UKeyDownloadActivity activity;

	UKeyCancelClickListener(UKeyDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View cancelBtnView) {
		activity.removeDialog(1);
		activity.setResult(Activity.RESULT_CANCELED);
		// Cleared so that a later message 2 in the handler toasts the cancel notice instead of
		// reporting success.
		activity.downloadCompleted = false;
		activity.finish();
	}
}
