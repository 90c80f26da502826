/*
 * Focus listener that recomputes the submit state through updateSubmitState(true) each time the
 * field loses focus; focus gain is ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class FindPwdBySmsFocusLostListener implements View.OnFocusChangeListener {
    final FindLoginPwdBySmsActivity activity;

    FindPwdBySmsFocusLostListener(FindLoginPwdBySmsActivity host) {
        activity = host;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.updateSubmitState(true);
        }
    }
}
