/*
 * Back button of the open-offline-payment dialog. The user declined, so it undoes the flip made by
 * the click: isOpen false, switch off, and the closed label, or the unknown label when status is
 * "3".
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.R;

class OfflinePayOpenBackListener implements
		DialogInterface.OnClickListener {
	final More_SettingActivity activity;

	OfflinePayOpenBackListener(More_SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.isOpen = false;
		activity.offlinePayChange.setChecked(false);
		if (!activity.status.equals("3"))
			activity.offlinePayState
					.setText(R.string.menu_setting_offline_payment_account_state_closed);
		else
			activity.offlinePayState
					.setText(R.string.menu_setting_offline_payment_account_state_unknown);
	}
}
