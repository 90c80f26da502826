package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import com.evlevio.util.DeviceInfo;

/**
 * Watches the CVV field and gates the submit button on it.
 */
class BindCardNumberWatcher implements TextWatcher {
    final AccountBindCardNextActivity activity;

    BindCardNumberWatcher(AccountBindCardNextActivity host) {
        activity = host;
    }

    public void afterTextChanged(Editable editable) {
        // Length is counted after removing whitespace, so "1 2 3" counts as 3. Only exactly 3
        // characters sets validityRequired.
        if (DeviceInfo.removeWhitespace(activity.cvvEdit.getText().toString()).length() == 3) {
            activity.validityRequired = true;
            activity.unusedFlag = activity.checkAllTrue(activity.nameLocked, activity.personIdLocked, activity.cvv2Required, activity.agreementChecked);
            activity.setSubmitEnabled(activity.checkAgreement(activity.cardType, activity.unusedFlag, activity.validityRequired, activity.citicBankFlag), activity.submitButton);
        } else {
            // Shorter and longer input end the same way: validityRequired is cleared and submit is
            // disabled.
            if (DeviceInfo.removeWhitespace(activity.cvvEdit.getText().toString()).length() < 3) {
                activity.validityRequired = false;
                activity.setSubmitEnabled(false, activity.submitButton);
                return;
            }
            activity.validityRequired = false;
            activity.setSubmitEnabled(false, activity.submitButton);
        }
    }

    public void beforeTextChanged(CharSequence text, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence text, int i, int j, int k) {
    }
}
