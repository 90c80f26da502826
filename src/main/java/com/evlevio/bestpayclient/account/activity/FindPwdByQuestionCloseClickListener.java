/*
 * Close handler for the security-question screen; it sets result code 10002 and then finishes, so
 * the caller receives that code.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class FindPwdByQuestionCloseClickListener implements View.OnClickListener {
    final FindLoginPwdByQuestionActivity activity;

    FindPwdByQuestionCloseClickListener(FindLoginPwdByQuestionActivity host) {
        activity = host;
    }

    public void onClick(View view) {
        activity.setResult(10002);
        activity.finish();
    }
}
