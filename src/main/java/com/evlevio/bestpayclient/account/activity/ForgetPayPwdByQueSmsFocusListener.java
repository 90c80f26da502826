/*
 * Focus listener for the SMS code field on the question screen. It colours the divider under the
 * field. On losing focus it validates the code, records the result in smsFilled and refreshes the
 * submit button.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

class ForgetPayPwdByQueSmsFocusListener implements View.OnFocusChangeListener {
	final AccountForgetPayPwdByQueActivity activity;

	ForgetPayPwdByQueSmsFocusListener(AccountForgetPayPwdByQueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.smsDividerView.setBackgroundColor(activity.getResources().getColor(ColorResourceIds.color_lineblue));
		} else {
			activity.smsDividerView.setBackgroundColor(activity.getResources().getColor(ColorResourceIds.color_line));
			// Only exactly 6 characters set smsFilled to true and hide the error. An empty field
			// or any other length shows forget_pass_erroeSms and clears the flag.
			if (TextUtils.isEmpty(activity.smsCodeEdit.getText()) || 6 != activity.smsCodeEdit.getText().length()) {
                activity.smsErrorView.setVisibility(View.VISIBLE);
                activity.smsErrorView.setText(StringResourceIds.forget_pass_erroeSms);
                activity.smsFilled = false;
            } else {
                activity.smsFilled = true;
                activity.smsErrorView.setVisibility(View.GONE);
            }
            // The refresh follows the flag update so the button matches the new smsFilled value.
            activity.updateSubmitButton();
		}
	}
}
