package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * SMS code field: a 6-character code hides the error; every edit refreshes the OK button.
 */
class ForgetPayByIdSmsWatcher implements TextWatcher {
	final AccountForgetPayPwdByIdActivity activity;

	ForgetPayByIdSmsWatcher(AccountForgetPayPwdByIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(activity.smsCodeEdit.getText()) && 6 == activity.smsCodeEdit.getText().toString().length()) {
			activity.smsErrorView.setVisibility(View.GONE);
		}
		activity.updateSubmitButton();
	}
}
