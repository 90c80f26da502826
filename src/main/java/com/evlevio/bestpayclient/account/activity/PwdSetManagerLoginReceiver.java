/*
 * Relays login-related broadcasts to the password settings page by posting 1001 for
 * ACTION_LOGIN_SUCCESS and 1002 for ACTION_CLOSE_DIALOG. Any other action is ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录广播
 */

class PwdSetManagerLoginReceiver extends BroadcastReceiver {
    final AccountPwdSetManagerActivity activity;

    PwdSetManagerLoginReceiver(AccountPwdSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("ACTION_LOGIN_SUCCESS")) {
            // The work is queued on the activity's handler instead of being done inside onReceive.
            activity.handler.sendEmptyMessage(1001);
        } else if (intent.getAction().equals("ACTION_CLOSE_DIALOG")) {
            activity.handler.sendEmptyMessage(1002);
        }
    }
}
