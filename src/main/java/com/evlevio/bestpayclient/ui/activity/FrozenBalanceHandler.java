/*
 * Runs the task's outcome on the UI thread by message code: 1005 redraws the list with the rows
 * already appended to balanceData, and 1004 runs AutoLogin to renew the session. A failed login
 * goes to startActivityAgain with its error code, and LoginDateInvalid opens login with 1. Any
 * other code, including 0 from the task's error branch, is passed to super.handleMessage and
 * otherwise has no effect.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.util.AutoLogin;

class FrozenBalanceHandler extends Handler {

    final AccountBalanceFrozenActivity activity;

    FrozenBalanceHandler(AccountBalanceFrozenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1005:
                activity.balanceListAdapter.notifyDataSetChanged();
                break;
            case 1004:
                // get sessionkey again
                new AutoLogin(activity, ((ApplicationVar) activity.getApplication()))
                        .login(new AutoLogin.LoginResult() {
                            @Override
                            public void LoginSuccess() {
                            }

                            @Override
                            public void LoginFailed(String errorCode) {
                                activity.startActivityAgain(errorCode);
                            }

                            @Override
                            public void LoginDateInvalid() {
                                activity.startLoginActivity(1);
                            }
                        });
                break;
        }
        super.handleMessage(msg);
    }

}
