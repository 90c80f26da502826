/*
 * On cancel, finishes the activity unless errormsg contains "008102"; errormsg must not be null by
 * then.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class OpenAccountCancelListener implements DialogInterface.OnCancelListener{
	final Account_TelecomOpen activity;
	OpenAccountCancelListener(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(!activity.errormsg.contains("008102")){
			activity.finish();
		}
	}
}
