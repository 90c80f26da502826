/*
 * Dialog button listener for the settings screen that dismisses the dialog for any button,
 * whatever the value of which is.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {

	final More_SettingActivity activity;
	CloseDialogClickListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
