package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Security answer field: any non-empty answer is valid and hides the error; every edit refreshes the OK button.
 */
class ForgetPayByRealNameAnswerWatcher implements TextWatcher {
	final AccountForgetPayPwdByQueRealNameActivity activity;

	ForgetPayByRealNameAnswerWatcher(AccountForgetPayPwdByQueRealNameActivity activity) {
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
		if (!TextUtils.isEmpty(activity.answerEdit.getText())) {
			activity.answerValid = true;
			activity.answerErrorView.setVisibility(View.GONE);
		} else {
			activity.answerValid = false;
		}
		activity.updateSubmitButton();
	}
}
