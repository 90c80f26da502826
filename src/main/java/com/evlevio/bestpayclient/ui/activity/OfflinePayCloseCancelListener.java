/*
 * Runs when the close-offline-payment dialog is cancelled rather than answered, and restores what
 * the back button restores: isOpen true, switch on, and the opened label, or the unknown label
 * when status is "3".
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.R;

class OfflinePayCloseCancelListener implements
		DialogInterface.OnCancelListener {
	final More_SettingActivity activity;

	OfflinePayCloseCancelListener(More_SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.isOpen = true;
		activity.offlinePayChange.setChecked(true);
		if (!activity.status.equals("3"))
			activity.offlinePayState
					.setText(R.string.menu_setting_offline_payment_account_state_opened);
		else
			activity.offlinePayState
					.setText(R.string.menu_setting_offline_payment_account_state_unknown);
	}
}
