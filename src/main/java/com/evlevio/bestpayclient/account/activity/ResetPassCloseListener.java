/*
 * Closes the reset page with result code 10002, which the caller can tell apart from the RESULT_OK
 * and 10001 that the reset callbacks set.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

/**
 * 点击关闭页面
 */

class ResetPassCloseListener implements View.OnClickListener {
    final AccountResetPassActivity activity;

    ResetPassCloseListener(AccountResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(10002);
        activity.finish();
    }
}
