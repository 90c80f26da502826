/*
 * Dialog button handler that makes UkeyActivity remove its managed dialog with id 1, whichever
 * button was pressed.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class RemoveDialogClickListener implements DialogInterface.OnClickListener {

	final UkeyActivity activity;
	
	RemoveDialogClickListener(UkeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(1);
	}
	
	
}
