/*
 * Click handler that ends AccountForgetPayResetPassActivity through its finishWithResult method
 * instead of a plain finish.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class ResetPassClickListener implements View.OnClickListener {
    final AccountForgetPayResetPassActivity activity;

    ResetPassClickListener(AccountForgetPayResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
