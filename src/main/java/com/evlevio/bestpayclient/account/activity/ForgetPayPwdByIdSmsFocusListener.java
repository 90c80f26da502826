/*
 * Focus listener for the SMS code field. Gaining focus colours its divider color_lineblue; losing
 * focus restores color_line and then checks the code.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

class ForgetPayPwdByIdSmsFocusListener implements View.OnFocusChangeListener {
	final AccountForgetPayPwdByIdActivity activity;

	ForgetPayPwdByIdSmsFocusListener(AccountForgetPayPwdByIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.smsDividerView.setBackgroundColor(activity.getResources().getColor(ColorResourceIds.color_lineblue));
		} else {
			activity.smsDividerView.setBackgroundColor(activity.getResources().getColor(ColorResourceIds.color_line));
			// The code must be exactly 6 characters. An empty field or any other length shows
			// forget_pass_erroeSms; otherwise the error is hidden. No filled flag or submit button
			// is updated here.
			if (TextUtils.isEmpty(activity.smsCodeEdit.getText()) || 6 != activity.smsCodeEdit.getText().length()) {
				activity.smsErrorView.setVisibility(View.VISIBLE);
				activity.smsErrorView.setText(activity.getResources().getString(StringResourceIds.forget_pass_erroeSms));
			} else {
				activity.smsErrorView.setVisibility(View.GONE);
			}
		}
		
	}
}
