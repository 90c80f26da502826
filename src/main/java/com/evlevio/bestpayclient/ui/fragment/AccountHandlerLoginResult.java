package com.evlevio.bestpayclient.ui.fragment;

import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;

/**
 * Auto-login result for the handler path. Both negative outcomes switch to the login layout
 * (visibility 0 is VISIBLE, 8 is GONE). The login screen opens only for an invalid date or code
 * "100006".
 */
class AccountHandlerLoginResult
    implements LoginResult {
    final AccountLayoutHandler handler;

    AccountHandlerLoginResult(AccountLayoutHandler hander) {
        handler = hander;
    }

    @Override
    public void LoginDateInvalid()
    {
        handler.fragment.layout_login.setVisibility(0);
        handler.fragment.layout_waiting.setVisibility(8);
        handler.fragment.balanceCountTV.setVisibility(0);
        handler.fragment.layout_table.setVisibility(8);
        handler.fragment.startLoginActivity(1);
    }

    @Override
    public void LoginFailed(String responseCode)
    {
        handler.fragment.layout_login.setVisibility(0);
        handler.fragment.layout_waiting.setVisibility(8);
        handler.fragment.balanceCountTV.setVisibility(0);
        handler.fragment.layout_table.setVisibility(8);
        if ("100006".equals(responseCode))
            handler.fragment.startLoginActivity(1);
    }

    @Override
    public void LoginSuccess()
    {
        // The session key is read here, after login has finished, rather than captured earlier.
        handler.fragment.queryInfoAndBalance(handler.fragment.initPhotoNumber, handler.fragment.sharedpreferencesUtil.getSessionKey());
    }
}
