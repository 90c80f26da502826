/*
 * Click listener that dismisses the WithdrawCashRecDialog it was built with; it keeps no other
 * state and does nothing else on click.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final WithdrawCashRecDialog fragment;

    DismissDialogClickListener(final WithdrawCashRecDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
