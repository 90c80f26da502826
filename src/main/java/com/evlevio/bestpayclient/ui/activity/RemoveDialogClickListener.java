/*
 * Closes dialog 2014090209, the one OpenAccountNonCrmTask shows for ERRORCODE "999999", by
 * removing it from the activity when its button is pressed.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class RemoveDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final Account_TelecomOpen activity;

	RemoveDialogClickListener(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(2014090209);
	}

}
