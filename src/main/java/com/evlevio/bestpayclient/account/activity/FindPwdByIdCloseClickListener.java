/*
 * Close button handler that sets result code 10002 before finishing, so the calling activity
 * receives that code.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class FindPwdByIdCloseClickListener implements View.OnClickListener {
    final FindLoginPwdByIDActivity activity;

    FindPwdByIdCloseClickListener(FindLoginPwdByIDActivity host) {
        activity = host;
    }

    public void onClick(View view) {
        activity.setResult(10002);
        activity.finish();
    }
}
