/*
 * Closes the hosting activity when a dialog that uses this listener is cancelled, for example with
 * the back key, instead of only dismissing the dialog.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.content.DialogInterface;

class AccountFinishCancelListener implements android.content.DialogInterface.OnCancelListener {
    final Account_MainFragment fragment;

    AccountFinishCancelListener(Account_MainFragment frg) {
        fragment = frg;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        fragment.getActivity().finish();
    }
}
