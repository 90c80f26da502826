/*
 * Focus listener that calls updateSubmitState(true) when the field loses focus and ignores focus
 * gain.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class FindPwdByQuestionFocusLostListener implements View.OnFocusChangeListener {
    final FindLoginPwdByQuestionActivity activity;

    FindPwdByQuestionFocusLostListener(FindLoginPwdByQuestionActivity host) {
        activity = host;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.updateSubmitState(true);
        }
    }
}
