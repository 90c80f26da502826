/*
 * Focus listener that runs validateIdNo(true) each time the field loses focus; gaining focus does
 * nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class FindPwdByIdFocusLostListener implements android.view.View.OnFocusChangeListener {
    final FindLoginPwdByIDActivity activity;

    FindPwdByIdFocusLostListener(FindLoginPwdByIDActivity host) {
        activity = host;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.validateIdNo(true);
        }
    }
}
