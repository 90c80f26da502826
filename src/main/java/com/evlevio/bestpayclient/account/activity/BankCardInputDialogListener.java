/*
 * Reacts to the password input dialog in AddBindCardActivity: confirm submits the bind request,
 * and cancel leaves the screen.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.commonui.passinput.PassInputCallback;
import com.evlevio.commonui.passinput.PassResult;

class BankCardInputDialogListener implements PassInputCallback {

	final AddBindCardActivity activity;

	BankCardInputDialogListener(final AddBindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void positiveClick(final PassResult passResult) {
		activity.showDefaultLoading();
		// The session key and password are concatenated into one string, stored in pendingCardNo,
		// and that same value is what submitBindCard receives.
		activity.pendingCardNo = passResult.getSessionKey() + passResult.getPassword();
		activity.submitBindCard(activity.pendingCardNo);
		activity.dismissDialog();
	}

	@Override
	public void negativeClick() {
		// Cancelling closes the dialog and also finishes the activity.
		activity.dismissDialog();
		activity.finish();
	}
}
