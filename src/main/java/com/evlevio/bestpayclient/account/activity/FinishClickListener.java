/*
 * Click handler that just finishes AccountForgetPayPwdChoiceActivity, returning to the screen
 * below it on the back stack.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AccountForgetPayPwdChoiceActivity activity;

    FinishClickListener(AccountForgetPayPwdChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
