/*
 * Receives the outcome of the automatic re-login that QueryOrdersTask starts after error "010040".
 * Each outcome removes dialog 1301 first. Success reruns the query for the task's mode from record
 * 0, and any failure opens the login screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

class QueryOrdersLoginResult implements AutoLogin.LoginResult {
    final QueryOrdersTask task;

    QueryOrdersLoginResult(QueryOrdersTask task) {
        this.task = task;
    }

    @Override
    public void LoginDateInvalid() {
        task.activity.removeDialog(1301);
        task.activity.startLoginActivity(1);
    }

    @Override
    public void LoginFailed(String errorCode) {
        task.activity.removeDialog(1301);
        // Code "100006" also clears stored token info and uses login mode 2; every other code uses
        // mode 1.
        if ("100006".equals(errorCode)) {
            Util.clearTokenInfos(task.activity);
            task.activity.startLoginActivity(2);
        } else {
            task.activity.startLoginActivity(1);
        }

    }

    @Override
    public void LoginSuccess() {
        task.activity.removeDialog(1301);
        // Day mode is forced on for the retry whatever mode the task ran in.
        task.activity.date_flag = true;
        task.activity.getTransDetails_New(false, task.which, 0);
    }
}
