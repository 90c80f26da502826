/*
 * Applies account-page layout changes for messages posted to it, chosen by msg.what. Every message
 * first hides the waiting layout and shows the balance text, and then the matching case adjusts
 * the remaining layouts; an unknown code stops after that first step. Several cases remove dialog
 * 1505180922. Code 12090507 starts an auto-login whose result goes to AccountHandlerLoginResult,
 * which may call queryInfoAndBalance again. Because each case changes fragment views directly,
 * messages must arrive while those views exist.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

/**
 * Main-thread handler that switches the account page between its waiting, login, empty, open and
 * table layouts by message code.
 */
class AccountLayoutHandler extends Handler {
    final Account_MainFragment fragment;

    /**
     * The no-argument Handler constructor binds to the looper of the calling thread, so this
     * handler must be created on the main thread for its view updates to be legal.
     */
    AccountLayoutHandler(Account_MainFragment frg) {
        super();
        fragment = frg;
    }

    @SuppressWarnings("deprecation")
    @Override
	public void handleMessage(Message msg)
    {
        // These two lines run for every code, including codes the switch ignores.
        fragment.layout_waiting.setVisibility(View.GONE);
        fragment.balanceCountTV.setVisibility(View.VISIBLE);
        switch(msg.what)
        {
        default:
            return;

        case 1111: 
            fragment.cardWait.setVisibility(View.GONE);
            fragment.cardCount.setVisibility(View.VISIBLE);
            fragment.accountCard.setClickable(true);
            // For cardNum 3 the text becomes "3" followed by a fixed suffix; zero or a negative
            // count clears the text.
            if (fragment.cardNum > 0)
                fragment.cardCount.setText(String.format("%s \u5F20", new Object[] {
                    Integer.valueOf(fragment.cardNum)
                }));
            else
                fragment.cardCount.setText("");
            // Vouchers are queried only after the card count is shown, so each load starts the
            // next one from this case.
            fragment.queryVouchersTotal();
            return;

        case 2222: 
            fragment.cardWait.setVisibility(View.GONE);
            fragment.cardCount.setVisibility(View.VISIBLE);
            // This case takes the count as a string from the shared manager instead of cardNum; an
            // empty string leaves the previous text in place.
            String num = OldAccountManager.getInstance(fragment.getActivity()).getBindBankNum();
            if (!num.equals(""))
                fragment.cardCount.setText(String.format("%s \u5F20", new Object[] {
                    num
                }));
            fragment.accountCard.setClickable(true);
            return;

        case 130627: 
            fragment.layout_empty.setVisibility(View.VISIBLE);
            fragment.layout_login.setVisibility(View.VISIBLE);
            fragment.layout_table.setVisibility(View.GONE);
            // Besides showing the empty and login layouts, this case clears the stored token data.
            Util.clearTokenInfos(fragment.getActivity());
            return;

        case 20121120: 
            fragment.removeDialog(1505180922);
            // Shows the open layout and puts the app's product number into current_account_num_tv.
            fragment.layout_open.setVisibility(View.VISIBLE);
            fragment.layout_table.setVisibility(View.GONE);
            fragment.layout_login.setVisibility(View.GONE);
            ((TextView)fragment.rootView.findViewById(R.id.current_account_num_tv)).setText(fragment.app.getProductno());
            return;

        // Shows the waiting layout while an automatic login runs; AccountHandlerLoginResult handles
        // the result. QueryVSummary sends this code for response "010040".
        case 12090507: 
            fragment.removeDialog(1505180922);
            fragment.layout_waiting.setVisibility(View.VISIBLE);
            fragment.balanceCountTV.setVisibility(View.GONE);
            fragment.layout_empty.setVisibility(View.GONE);
            fragment.layout_table.setVisibility(View.VISIBLE);
            fragment.layout_login.setVisibility(View.GONE);
            (new AutoLogin(fragment.getActivity(), fragment.app)).login(new AccountHandlerLoginResult(this));
            return;

        // Same layout changes as the success path in AccountBalanceCallback, followed by fetching
        // the cards.
        case 12090501: 
            fragment.removeDialog(1505180922);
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
            return;

        case 12090502: 
            fragment.removeDialog(1505180922);
            // msg.obj must be a String or null, and the sender's text goes straight into the empty
            // layout; any other type throws ClassCastException.
            String res = (String)msg.obj;
            fragment.layout_empty.setVisibility(View.VISIBLE);
            fragment.layout_table.setVisibility(View.GONE);
            fragment.layout_login.setVisibility(View.GONE);
            fragment.text_empty.setText(res);
            return;

        case 12090504: 
            fragment.removeDialog(1505180922);
            fragment.layout_empty.setVisibility(View.VISIBLE);
            fragment.layout_table.setVisibility(View.GONE);
            fragment.layout_login.setVisibility(View.GONE);
            fragment.text_empty.setText("\u8FDE\u63A5\u8D85\u65F6!");
            return;

        // This case differs from the timeout case only in its text, which comes from a string
        // resource instead of a literal.
        case 12090506: 
            fragment.removeDialog(1505180922);
            fragment.layout_empty.setVisibility(View.VISIBLE);
            fragment.layout_table.setVisibility(View.GONE);
            fragment.layout_login.setVisibility(View.GONE);
            fragment.text_empty.setText(R.string.account_get_data);
            return;
        }
    }
}
