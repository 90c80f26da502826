/*
 * Closes the personal info page on click without setting a result, so a caller that waits for one
 * gets the default cancel result.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

/**
 * 点击关闭页面
 */

class PersonalInfoCloseListener implements View.OnClickListener {
    final AccountPersonalInfoActivity activity;

    PersonalInfoCloseListener(AccountPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
