/*
 * Text watcher on the CVV2 field of the bind-card screen. After each edit it sets cvv2Ok from the
 * length of the text with whitespace removed, then rechecks whether submit may be enabled. It
 * shares cvv2Ok, validityOk and submitButton with the validity watcher, so whichever field changed
 * last triggers a recheck that reads both flags.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import com.evlevio.util.DeviceInfo;

class BindCardNumberWatcher implements TextWatcher {
    final AccountBindCardNextActivity activity;

    BindCardNumberWatcher(AccountBindCardNextActivity host) {
        activity = host;
    }

    public void afterTextChanged(Editable editable) {
        // Length is counted after removing whitespace, so "1 2 3" counts as 3. Only exactly 3
        // characters sets cvv2Ok.
        if (DeviceInfo.removeWhitespace(activity.cvv2Edit.getText().toString()).length() == 3) {
            activity.cvv2Ok = true;
            // This is the same recheck the validity watcher runs. With cvv2Ok now true, the result
            // of checkAgreement, which also gets cardType, the combined flag and validityOk, sets
            // the submit button.
            boolean unusedFlag = activity.checkAllTrue(activity.nameLocked, activity.personIdLocked, activity.phoneOk, activity.agreementChecked);
            activity.setSubmitEnabled(activity.checkAgreement(activity.cardType, unusedFlag, activity.cvv2Ok, activity.validityOk), activity.submitButton);
        } else {
            // Shorter and longer input end the same way: cvv2Ok is cleared and submit is
            // disabled.
            if (DeviceInfo.removeWhitespace(activity.cvv2Edit.getText().toString()).length() < 3) {
                activity.cvv2Ok = false;
                activity.setSubmitEnabled(false, activity.submitButton);
                return;
            }
            activity.cvv2Ok = false;
            activity.setSubmitEnabled(false, activity.submitButton);
        }
    }

    public void beforeTextChanged(CharSequence text, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence text, int i, int j, int k) {
    }
}
