/*
 * Routes the outcome of the auto-login that AccountBalanceCallback starts back to the same
 * fragment. An expired or failed login hides the waiting and table layouts and shows the login
 * layout. A successful login retries queryInfoAndBalance with the fragment's stored number and the
 * session key from shared preferences.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.view.View;

import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;

/**
 * Auto-login result after a balance failure. It behaves like AccountHandlerLoginResult: both
 * negative outcomes show the login layout, and the login screen opens for an invalid date or code
 * "100006".
 */
class AccountBalanceLoginResult
    implements LoginResult {
    final AccountBalanceCallback callback;

    AccountBalanceLoginResult(AccountBalanceCallback balanceCallback) {
        callback = balanceCallback;
    }

    @Override
    public void LoginDateInvalid()
    {
        callback.fragment.layout_login.setVisibility(View.VISIBLE);
        callback.fragment.layout_waiting.setVisibility(View.GONE);
        callback.fragment.balanceCountTV.setVisibility(View.VISIBLE);
        callback.fragment.layout_table.setVisibility(View.GONE);
        // The login screen always opens here with argument 1, while LoginFailed opens it for only
        // one response code.
        callback.fragment.startLoginActivity(1);
    }

    @Override
    public void LoginFailed(String responseCode)
    {
        callback.fragment.layout_login.setVisibility(View.VISIBLE);
        callback.fragment.layout_waiting.setVisibility(View.GONE);
        callback.fragment.balanceCountTV.setVisibility(View.VISIBLE);
        callback.fragment.layout_table.setVisibility(View.GONE);
        if ("100006".equals(responseCode))
            callback.fragment.startLoginActivity(1);
    }

    @Override
    public void LoginSuccess()
    {
        // The session key is read only now, after the automatic login has finished, rather than
        // when the callback was built.
        callback.fragment.queryInfoAndBalance(callback.fragment.initPhotoNumber, callback.fragment.sharedpreferencesUtil.getSessionKey());
    }
}
