/*
 * Reacts to focus changes on the security-answer input of
 * AccountForgetPayPwdByQueRealNameActivity. Gaining focus tints the answer divider blue. Losing
 * focus restores the plain line colour and re-checks the answer.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

class AnswerFocusListener implements View.OnFocusChangeListener {
    final AccountForgetPayPwdByQueRealNameActivity activity;

    AnswerFocusListener(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean isHasFocus) {
        if (isHasFocus) {
            activity.answerDividerView.setBackgroundColor(activity.getResources().getColor(
                    ColorResourceIds.color_lineblue));
        } else {
            activity.answerDividerView.setBackgroundColor(activity.getResources().getColor(
                    ColorResourceIds.color_line));
            // Any non-empty answer counts as valid. There is no length rule here, unlike the ID,
            // image and SMS code checks.
            if (!TextUtils.isEmpty(activity.answerEdit.getText())) {
                activity.answerValid = true;
            } else {
                activity.answerErrorView.setText(activity.getResources().getString(
                        StringResourceIds.forget_pass_reset_error_answer));
                activity.answerValid = false;
            }
            // Runs after the flag is set, so the submit button reflects the new answerValid value.
            activity.updateSubmitButton();
        }
    }
}
