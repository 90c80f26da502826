/*
 * When the view with id et_realname_verify_no loses focus, sets activity.pendingCode to the length
 * of activity.idCardEdit's text without whitespace, and sets activity.sending to true only when
 * that length is exactly 6.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.util.DeviceInfo;

class CardNoFocusListener implements View.OnFocusChangeListener {
    final AccountBindCardSecondStepActivity activity;

    CardNoFocusListener(AccountBindCardSecondStepActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus, or a focus change on any other view, leaves both fields untouched.
        if (view.getId() == AccountViewIds.et_realname_verify_no && !hasFocus) {
            activity.pendingCode = DeviceInfo.removeWhitespace(activity.idCardEdit
                    .getText().toString()).length();
            if (activity.pendingCode == 6) {
                activity.sending = true;
            } else if (activity.pendingCode <= 0 || activity.pendingCode >= 6) {
                activity.sending = false;
            } else {
                activity.sending = false;
            }
        }
    }
}
