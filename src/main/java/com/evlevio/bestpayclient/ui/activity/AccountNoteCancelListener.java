/*
 * Cancel listener for a settings dialog; it keeps the settings activity but takes no action when
 * the dialog is cancelled.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class AccountNoteCancelListener implements DialogInterface.OnCancelListener {

	final More_SettingActivity activity;
	AccountNoteCancelListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

}
