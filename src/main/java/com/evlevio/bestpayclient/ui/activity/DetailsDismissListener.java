/*
 * Positive-button handler for the transaction details dialog; it only dismisses the dialog and
 * leaves the activity's lists and paging state untouched.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DetailsDismissListener implements DialogInterface.OnClickListener {
	final Account_TransactionQueryFee activity;
	DetailsDismissListener(Account_TransactionQueryFee activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
