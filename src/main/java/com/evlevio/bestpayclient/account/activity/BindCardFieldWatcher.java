/*
 * Text watcher for the validity field of the bind-card screen. It keeps the activity's validityOk
 * flag and the submit button in step with what the field holds. Only afterTextChanged acts; the
 * other two callbacks are empty.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import com.evlevio.util.DeviceInfo;

class BindCardFieldWatcher implements TextWatcher {
    final AccountBindCardNextActivity activity;

    BindCardFieldWatcher(AccountBindCardNextActivity host) {
        activity = host;
    }

    public void afterTextChanged(Editable editable) {
        // Any non-whitespace character sets validityOk. Spaces alone count as empty.
        if (DeviceInfo.removeWhitespace(activity.validityEdit.getText().toString()).length() > 0) {
            activity.validityOk = true;
            // On every non-empty edit, checkAllTrue's result goes to checkAgreement together with
            // cardType, cvv2Ok and validityOk, and whatever checkAgreement returns decides whether
            // submit is enabled.
            boolean unusedFlag = activity.checkAllTrue(activity.nameLocked, activity.personIdLocked, activity.phoneOk, activity.agreementChecked);
            activity.setSubmitEnabled(activity.checkAgreement(activity.cardType, unusedFlag, activity.cvv2Ok, activity.validityOk), activity.submitButton);
            return;
        } else {
            activity.validityOk = false;
            activity.setSubmitEnabled(false, activity.submitButton);
            return;
        }
    }

    public void beforeTextChanged(CharSequence text, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence text, int i, int j, int k) {
    }
}
