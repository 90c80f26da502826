package com.evlevio.bestpayclient.ui.fragment;

import android.content.DialogInterface;

/**
 * Cancel listener that does nothing, so cancelling only dismisses the dialog.
 */
class Account_MainFragment$5 implements android.content.DialogInterface.OnCancelListener {
    final Account_MainFragment fragment;

    Account_MainFragment$5(Account_MainFragment frg) {
        fragment = frg;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }
}
