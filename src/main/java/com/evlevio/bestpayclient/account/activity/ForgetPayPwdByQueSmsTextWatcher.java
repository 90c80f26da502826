/*
 * Rechecks the SMS code field on the question screen after each edit. Exactly 6 characters sets
 * smsFilled and hides the error; anything else clears the flag. Either way the submit button is
 * refreshed.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ForgetPayPwdByQueSmsTextWatcher implements TextWatcher {
	final AccountForgetPayPwdByQueActivity activity;
	
	ForgetPayPwdByQueSmsTextWatcher(AccountForgetPayPwdByQueActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(activity.smsCodeEdit.getText()) && 6 == activity.smsCodeEdit.getText().toString().length()) {
            activity.smsFilled = true;
            activity.smsErrorView.setVisibility(View.GONE);
        } else {
            // Nothing here makes the error visible; only the focus listener does that. Typing can
            // therefore hide an error but never show one.
            activity.smsFilled = false;
        }
        activity.updateSubmitButton();
    }
}
