package com.evlevio.bestpayclient.account.base;

import android.content.DialogInterface;

/**
 * Cancel listener for the fragment's loading dialog that does nothing; the fragment it holds is
 * never read.
 */
class FragmentCancelNoopListener implements DialogInterface.OnCancelListener {

    final AccountBaseFragment fragment;

    FragmentCancelNoopListener(AccountBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
