package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final More_SettingActivity activity;
	DialogCancelListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	/**
	 * Cancelling takes no extra action and the dialog simply closes.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

}
