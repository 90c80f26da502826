package com.evlevio.bestpayclient.ui.fragment;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BalanceResponse;
import com.evlevio.bestpayclient.util.AutoLogin;

/**
 * Balance query callback. It updates the same layouts that the handler codes in
 * AccountLayoutHandler use.
 */
class AccountBalanceCallback extends ResultCallback<BalanceResponse>
{
    final Account_MainFragment fragment;

    AccountBalanceCallback(Account_MainFragment frg)
    {
        super();
        fragment = frg;
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        fragment.removeDialog(1505180922);
        // Only "100005" and "100003" start an automatic login, with the waiting layout shown.
        // Every other failure shows the empty layout, a fixed retry message, and "--" as the
        // balance.
        if ("100005".equals(errorCode) || "100003".equals(errorCode))
        {
            fragment.layout_waiting.setVisibility(0);
            fragment.balanceCountTV.setVisibility(8);
            fragment.layout_empty.setVisibility(8);
            fragment.layout_table.setVisibility(0);
            fragment.layout_login.setVisibility(8);
            (new AutoLogin(fragment.getActivity(), fragment.app)).login(new AccountBalanceLoginResult(this));
        } else
        {
            fragment.layout_waiting.setVisibility(8);
            fragment.balanceCountTV.setVisibility(0);
            fragment.balanceCountTV.setText("--");
            fragment.layout_empty.setVisibility(0);
            fragment.layout_table.setVisibility(8);
            fragment.layout_login.setVisibility(8);
            fragment.text_empty.setText("\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
        }
    }

    @Override
    public void success(BalanceResponse response)
    {
        fragment.removeDialog(1505180922);
        // Saved first; the getAccountInfo call below reads from the same manager.
        fragment.oldAccountManager.saveCustomerBalanceInfo(response);
        if (fragment.layout_open.getVisibility() == 0)
            fragment.layout_open.setVisibility(8);
        fragment.layout_waiting.setVisibility(8);
        fragment.balanceCountTV.setVisibility(0);
        fragment.layout_login.setVisibility(8);
        fragment.layout_table.setVisibility(0);
        fragment.INFO = fragment.oldAccountManager.getAccountInfo();
        if (fragment.INFO != null)
            fragment.setAccountInfoData(fragment.INFO);
        // Mirrors handler code 12090501.
        fragment.getCards();
    }
}
