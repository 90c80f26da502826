/*
 * Undoes a cancelled offline-payment prompt: it clears the pending open request, unchecks the
 * switch and resets the state label.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.R;

class OfflinePayCancelListener implements DialogInterface.OnCancelListener {

	final More_SettingActivity activity;
	OfflinePayCancelListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity. isOpen  =false;
		activity. offlinePayChange.setChecked(false);
		
		// Status "3" shows the unknown label; any other status shows closed.
		if(!activity.status.equals("3")){
			activity.offlinePayState.setText(R.string.menu_setting_offline_payment_account_state_closed);
		}else{
			activity.offlinePayState.setText(R.string.menu_setting_offline_payment_account_state_unknown);
		}
	}

}
