/*
 * Cancels the transaction details dialog when the OK button inside its custom content view is
 * clicked; onItemClick attaches it after the dialog is shown.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.ui.view.CustomDialog;

class DetailsCloseClickListener implements View.OnClickListener {
	final Account_TransactionQueryFee activity;
	final CustomDialog dialog;
	DetailsCloseClickListener(Account_TransactionQueryFee activity,CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
