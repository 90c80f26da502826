/*
 * After every edit, recomputes activity.pendingCode as the length of activity.idCardEdit's text
 * without whitespace, sets activity.sending to true only for a length of exactly 6, and restyles
 * activity.submitButton from that flag through setButtonStyle.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.util.DeviceInfo;

class CardNoTextWatcher implements TextWatcher {
    final AccountBindCardSecondStepActivity activity;

    CardNoTextWatcher(AccountBindCardSecondStepActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        activity.pendingCode = DeviceInfo.removeWhitespace(activity.idCardEdit
                .getText().toString()).length();
        // Example: "12 34 56" strips to six characters and enables the button; "12345" or
        // "1234567" disables it.
        if (activity.pendingCode == 6) {
            activity.sending = true;
            activity.setButtonStyle(activity.sending, activity.submitButton);
        } else if (activity.pendingCode <= 0 || activity.pendingCode >= 6) {
            activity.sending = false;
            activity.setButtonStyle(activity.sending, activity.submitButton);
        } else {
            activity.sending = false;
            activity.setButtonStyle(activity.sending, activity.submitButton);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
