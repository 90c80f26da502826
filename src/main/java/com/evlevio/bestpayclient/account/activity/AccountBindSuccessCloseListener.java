/*
 * Closes the bind-success page when its close view is clicked, first setting RESULT_OK so the
 * activity that started it receives a success result.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.view.View;

/**
 * 点击关闭页面
 */

class AccountBindSuccessCloseListener implements View.OnClickListener {
    final AccountBindCardAndVerifySuccessActivity activity;

    AccountBindSuccessCloseListener(AccountBindCardAndVerifySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
