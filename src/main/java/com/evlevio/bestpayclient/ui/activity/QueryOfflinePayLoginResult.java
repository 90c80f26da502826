/*
 * Receives the outcome of the automatic re-login started by QueryOfflinePayTask, and every case
 * removes the waiting dialog. Success runs the query again. Expired data or failure marks the
 * state unknown and starts login for a result, so a later successful login queries again; error
 * code 100006 also clears the token info.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

class QueryOfflinePayLoginResult implements AutoLogin.LoginResult {
	final QueryOfflinePayTask task;

	QueryOfflinePayLoginResult(QueryOfflinePayTask task) {
		this.task = task;
	}

	@Override
	public void LoginDateInvalid() {
		task.activity.removeDialog(2);
		task.activity.queryOfflineError();
		task.activity.startLoginActivity(1);	
	}

	@Override
	public void LoginFailed(String errorCode) {
		task.activity.removeDialog(2);
		task.activity.queryOfflineError();
		if ("100006".equals(errorCode)) {
			Util.clearTokenInfos(task.activity);
			task.activity.startLoginActivity(2);
		} else {
			task.activity.startLoginActivity(1);
		}
	}

	@Override
	public void LoginSuccess() {
		task.activity.removeDialog(2);
		task.activity.queryOfflinePayinfo();
	}
}
