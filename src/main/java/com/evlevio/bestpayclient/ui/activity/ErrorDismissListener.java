/*
 * Closes the query error dialog and removes its managed instance (1002, the activity's fail-dialog
 * id), so the next showDialog rebuilds it with the current errormsg.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
	
	final Account_TransactionQueryFee activity;
	ErrorDismissListener(Account_TransactionQueryFee activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(1002);
		dialog.dismiss();
	}
}
