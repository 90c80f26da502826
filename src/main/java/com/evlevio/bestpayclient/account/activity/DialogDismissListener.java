/*
 * Cancel listener for a dialog in BindCardDetailsActivity; cancelling only dismisses the dialog
 * and leaves the activity open.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnCancelListener {

	final BindCardDetailsActivity activity;

	DialogDismissListener(final BindCardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();
	}
}
