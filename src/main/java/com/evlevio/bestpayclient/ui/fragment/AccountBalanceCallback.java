/*
 * Handles the result of a balance query for Account_MainFragment by switching the fragment's
 * waiting, empty, table, login and open layouts directly. On error code "100005" or "100003" it
 * shows the waiting layout and starts an AutoLogin, and AccountBalanceLoginResult receives the
 * outcome and may rerun queryInfoAndBalance. Any other error shows the empty layout with a fixed
 * message. On success it saves the response, reloads the account info and asks the fragment for
 * its cards.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.view.View;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BalanceResponse;
import com.evlevio.bestpayclient.util.AutoLogin;

/**
 * Balance query callback. It updates the same layouts that the handler codes in
 * AccountLayoutHandler use.
 */
class AccountBalanceCallback extends ResultCallback<BalanceResponse>
{
    /**
     * AccountBalanceLoginResult reads the fragment through this field, so both classes change the
     * same views.
     */
    final Account_MainFragment fragment;

    AccountBalanceCallback(Account_MainFragment frg)
    {
        super();
        fragment = frg;
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        // Both outcomes first remove dialog 1505180922, the same id that AccountLayoutHandler
        // removes in most of its cases.
        fragment.removeDialog(1505180922);
        if ("100005".equals(errorCode) || "100003".equals(errorCode))
        {
            fragment.layout_waiting.setVisibility(View.VISIBLE);
            fragment.balanceCountTV.setVisibility(View.GONE);
            fragment.layout_empty.setVisibility(View.GONE);
            fragment.layout_table.setVisibility(View.VISIBLE);
            fragment.layout_login.setVisibility(View.GONE);
            (new AutoLogin(fragment.getActivity(), fragment.app)).login(new AccountBalanceLoginResult(this));
        } else
        {
            fragment.layout_waiting.setVisibility(View.GONE);
            fragment.balanceCountTV.setVisibility(View.VISIBLE);
            fragment.balanceCountTV.setText("--");
            fragment.layout_empty.setVisibility(View.VISIBLE);
            fragment.layout_table.setVisibility(View.GONE);
            fragment.layout_login.setVisibility(View.GONE);
            fragment.text_empty.setText("\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
        }
    }

    @Override
    public void success(BalanceResponse response)
    {
        fragment.removeDialog(1505180922);
        // Saving happens before getAccountInfo is read below; when that returns null,
        // setAccountInfoData is skipped and the shown account info stays as it was.
        fragment.oldAccountManager.saveCustomerBalanceInfo(response);
        if (fragment.layout_open.getVisibility() == View.VISIBLE)
            fragment.layout_open.setVisibility(View.GONE);
        fragment.layout_waiting.setVisibility(View.GONE);
        fragment.balanceCountTV.setVisibility(View.VISIBLE);
        fragment.layout_login.setVisibility(View.GONE);
        fragment.layout_table.setVisibility(View.VISIBLE);
        fragment.INFO = fragment.oldAccountManager.getAccountInfo();
        if (fragment.INFO != null)
            fragment.setAccountInfoData(fragment.INFO);
        fragment.getCards();
    }
}
