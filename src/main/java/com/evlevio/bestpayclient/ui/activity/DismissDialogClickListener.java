/*
 * Dialog button listener for the settings screen that dismisses the dialog for any button,
 * whatever the value of which is.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final More_SettingActivity activity;
	DismissDialogClickListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
