/*
 * Lets a dialog be cancelled with no side effect; unlike AccountFinishCancelListener, cancelling
 * here leaves the activity running.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.content.DialogInterface;

class AccountNoOpCancelListener implements android.content.DialogInterface.OnCancelListener {
    final Account_MainFragment fragment;

    AccountNoOpCancelListener(Account_MainFragment frg) {
        fragment = frg;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }
}
