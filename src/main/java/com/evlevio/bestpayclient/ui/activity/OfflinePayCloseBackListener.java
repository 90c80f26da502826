/*
 * Back button of the close-offline-payment dialog. The user kept payment open, so it dismisses the
 * dialog, sets isOpen and the switch back to on, and shows the opened label, or the unknown label
 * when status is "3".
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.R;

class OfflinePayCloseBackListener implements
		android.content.DialogInterface.OnClickListener {
	final More_SettingActivity activity;

	OfflinePayCloseBackListener(More_SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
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
