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
    final AccountBalanceCallback handler;

    AccountBalanceLoginResult(AccountBalanceCallback hander) {
        handler = hander;
    }

    @Override
    public void LoginDateInvalid()
    {
        handler.fragment.layout_login.setVisibility(View.VISIBLE);
        handler.fragment.layout_waiting.setVisibility(View.GONE);
        handler.fragment.balanceCountTV.setVisibility(View.VISIBLE);
        handler.fragment.layout_table.setVisibility(View.GONE);
        handler.fragment.startLoginActivity(1);
    }

    @Override
    public void LoginFailed(String responseCode)
    {
        handler.fragment.layout_login.setVisibility(View.VISIBLE);
        handler.fragment.layout_waiting.setVisibility(View.GONE);
        handler.fragment.balanceCountTV.setVisibility(View.VISIBLE);
        handler.fragment.layout_table.setVisibility(View.GONE);
        if ("100006".equals(responseCode))
            handler.fragment.startLoginActivity(1);
    }

    @Override
    public void LoginSuccess()
    {
        // Retries the info and balance query with the session key as read at this point.
        handler.fragment.queryInfoAndBalance(handler.fragment.initPhotoNumber, handler.fragment.sharedpreferencesUtil.getSessionKey());
    }
}
