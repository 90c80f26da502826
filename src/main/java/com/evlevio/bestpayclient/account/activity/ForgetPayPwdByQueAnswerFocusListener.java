/*
 * Focus listener for the security answer field. It colours the divider under the field. On losing
 * focus it records in answerFilled whether an answer was entered and refreshes the submit button.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

class ForgetPayPwdByQueAnswerFocusListener implements View.OnFocusChangeListener {
	final AccountForgetPayPwdByQueActivity activity;

	ForgetPayPwdByQueAnswerFocusListener(AccountForgetPayPwdByQueActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.answerDividerView.setBackgroundColor(activity.getResources().getColor(ColorResourceIds.color_lineblue));
        } else {
        	activity.answerDividerView.setBackgroundColor(activity.getResources().getColor(ColorResourceIds.color_line));
            // Any non-empty text counts as an answer, with no length check, unlike the 6-character
            // rule for the SMS field.
            if (!TextUtils.isEmpty(activity.answerEdit.getText())) {
                activity.answerFilled = true;
                activity.answerErrorView.setVisibility(View.GONE);
            } else {
            	activity.answerErrorView.setText(StringResourceIds.forget_pass_reset_error_answer);
            	activity.answerErrorView.setVisibility(View.VISIBLE);
                activity.answerFilled = false;
            }
            // This runs only after answerFilled has been updated on losing focus, so the button
            // always reflects the new flag. Gaining focus never refreshes it.
            activity.updateSubmitButton();
        }
    }
}
