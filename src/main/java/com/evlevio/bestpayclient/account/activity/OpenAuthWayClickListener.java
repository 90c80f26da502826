/*
 * Dialog button handler for UkeyActivity that opens AccountAuthWayActivity with the boolean extra
 * "FROMUKEYREAL" set to true; the dialog and the button index are ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OpenAuthWayClickListener implements DialogInterface.OnClickListener {

	final UkeyActivity activity;
	
	OpenAuthWayClickListener(UkeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.context, AccountAuthWayActivity.class);
		intent.putExtra("FROMUKEYREAL", true);
		activity.startActivity(intent);
		
	}
	
	
}
