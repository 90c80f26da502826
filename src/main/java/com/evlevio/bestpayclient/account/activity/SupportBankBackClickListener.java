/*
 * Finishes AccountSupportBankActivity whenever the view it is attached to is clicked.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class SupportBankBackClickListener implements View.OnClickListener {
    final AccountSupportBankActivity activity;

    SupportBankBackClickListener(AccountSupportBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
