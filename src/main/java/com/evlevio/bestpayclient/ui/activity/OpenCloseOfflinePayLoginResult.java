/*
 * Receives the outcome of an automatic re-login during an open/close request, and every outcome
 * first removes the waiting dialog (id 2). Success repeats the request with isOpen, which still
 * holds the value requested before the re-login. Expired data or failure undoes the switch through
 * openOrCloseOfflineError and opens LoginActivity without asking for a result, so no query follows
 * on return; error code 100006 also clears the stored token info.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;

import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

class OpenCloseOfflinePayLoginResult implements AutoLogin.LoginResult {
	final OpenCloseOfflinePayTask task;

	OpenCloseOfflinePayLoginResult(OpenCloseOfflinePayTask task) {
		this.task = task;
	}

	@Override
	public void LoginDateInvalid() {
		task.activity.removeDialog(2);
		task.activity.openOrCloseOfflineError();
		Intent intent = new Intent(task.activity, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		task.activity.startActivity(intent);
	}

	@Override
	public void LoginFailed(String errorCode) {
		task.activity.removeDialog(2);
		task.activity.openOrCloseOfflineError();
		if ("100006".equals(errorCode)) {
			Util.clearTokenInfos(task.activity);
			Intent intent = new Intent(task.activity, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			task.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(task.activity, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			task.activity.startActivity(intent);
		}
	}

	@Override
	public void LoginSuccess() {
		task.activity.removeDialog(2);
		task.activity.openOrCloseOfflinePay(task.activity.isOpen);
	}
}
