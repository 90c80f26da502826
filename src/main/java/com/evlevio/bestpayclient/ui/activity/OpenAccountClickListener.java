/*
 * Dialog button listener that opens Account_TelecomOpen from the settings screen and then
 * dismisses the dialog, whichever button index it is given.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OpenAccountClickListener implements DialogInterface.OnClickListener {

	final More_SettingActivity activity;
	OpenAccountClickListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent goOpenAccount = new Intent(activity,
				Account_TelecomOpen.class);
		activity.startActivity(goOpenAccount);
		dialog.dismiss();
	}

}
