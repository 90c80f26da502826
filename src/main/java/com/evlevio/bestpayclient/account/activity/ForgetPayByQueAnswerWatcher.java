package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Security answer field: any non-empty answer counts as filled and hides the error; every edit refreshes the OK button.
 */
class ForgetPayByQueAnswerWatcher implements TextWatcher {
	final AccountForgetPayPwdByQueActivity activity;

	ForgetPayByQueAnswerWatcher(AccountForgetPayPwdByQueActivity activity) {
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
			activity.answerFilled = true;
			activity.answerErrorView.setVisibility(View.GONE);
		} else {
			activity.answerFilled = false;
		}
		activity.updateSubmitButton();
	}
}
