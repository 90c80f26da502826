/*
 * Password dialog callback for BindCardDetailsActivity. Confirm shows loading, stores the session
 * key joined with the password in bindCardTitle, and passes that string to bindCard before closing
 * the dialog. Cancel only closes it.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.commonui.passinput.PassInputCallback;
import com.evlevio.commonui.passinput.PassResult;

class UnbindDialogListener implements PassInputCallback {

	final BindCardDetailsActivity activity;

	UnbindDialogListener(final BindCardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void positiveClick(final PassResult passResult) {
		activity.showDefaultLoading();
		activity.bindCardTitle = passResult.getSessionKey()
				+ passResult.getPassword();
		activity.bindCard(activity.bindCardTitle);
		activity.dismissDialog();
	}

	@Override
	public void negativeClick() {
		activity.dismissDialog();
	}
}
