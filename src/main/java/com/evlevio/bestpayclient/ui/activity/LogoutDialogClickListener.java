/*
 * On confirming logout, it closes the dialog, calls the activity's queryOfflineError, logs out
 * through OldAccountManager and then opens the login screen with argument 0.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;

class LogoutDialogClickListener implements DialogInterface.OnClickListener {

	final More_SettingActivity activity;
	LogoutDialogClickListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.queryOfflineError();
		OldAccountManager accountManager = OldAccountManager.getInstance(activity);
		accountManager.logout();
		activity.startLoginActivity(0);
	}

}
