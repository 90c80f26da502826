/*
 * On a button press, removes dialog 2 and then finishes the activity unless errormsg contains
 * "008102", in which case the activity stays open.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class OpenAccountDismissClickListener implements DialogInterface.OnClickListener{

	final Account_TelecomOpen activity;
	OpenAccountDismissClickListener(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(2);
		if(!activity.errormsg.contains("008102"))
		{
			activity.finish();
		}	
	}
}
