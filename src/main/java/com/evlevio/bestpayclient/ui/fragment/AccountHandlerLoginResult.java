/*
 * Carries the outcome of the auto-login that AccountLayoutHandler starts for code 12090507 back to
 * the fragment that the handler holds. A failed outcome replaces the waiting layout with the login
 * layout and hides the table. Success repeats queryInfoAndBalance with the stored number and the
 * current session key. The method bodies match AccountBalanceLoginResult line for line, so a
 * layout change made in one should also be made in the other.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.view.View;

import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;

/**
 * Auto-login result for the handler path. Both negative outcomes switch to the login layout.
 * The login screen opens only for an invalid date or code "100006".
 */
class AccountHandlerLoginResult
    implements LoginResult {
    final AccountLayoutHandler handler;

    AccountHandlerLoginResult(AccountLayoutHandler layoutHandler) {
        handler = layoutHandler;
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
        // The session key is read only at this point, after the automatic login has run.
        handler.fragment.queryInfoAndBalance(handler.fragment.initPhotoNumber, handler.fragment.sharedpreferencesUtil.getSessionKey());
    }
}
