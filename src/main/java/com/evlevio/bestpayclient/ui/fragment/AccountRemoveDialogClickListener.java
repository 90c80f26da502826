/*
 * Removes the fragment's dialog 5 when one of its buttons is pressed and does nothing else;
 * AccountTelecomOpenClickListener removes the same dialog id after starting its screen.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.content.DialogInterface;

class AccountRemoveDialogClickListener
    implements android.content.DialogInterface.OnClickListener {
    final Account_MainFragment fragment;

    AccountRemoveDialogClickListener(Account_MainFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.removeDialog(5);
    }
}
