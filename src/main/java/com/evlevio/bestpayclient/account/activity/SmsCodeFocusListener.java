/*
 * On blur, checks the SMS code input of AccountForgetPayPwdByQueRealNameActivity, shows or hides
 * its error label, and records the result in the activity's idValid flag before refreshing the
 * submit button. On focus it only tints the divider blue. SmsCodeWatcher applies the same length
 * rule while the user types.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

/**
 * 短信验证码输入框焦点监听
 */
class SmsCodeFocusListener implements View.OnFocusChangeListener {

    final AccountForgetPayPwdByQueRealNameActivity activity;

    SmsCodeFocusListener(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean isHasFocus) {
        if (isHasFocus) {
            activity.smsDividerView.setBackgroundColor(activity.getResources().getColor(
                    ColorResourceIds.color_lineblue));
        } else {
            activity.smsDividerView.setBackgroundColor(activity.getResources().getColor(
                    ColorResourceIds.color_line));
            // Exactly 6 characters pass, so "12345" or "1234567" shows the SMS error text.
            if (!TextUtils.isEmpty(activity.smsCodeEdit.getText())
                    && (6 == activity.smsCodeEdit.getText().length())) {
                // The SMS result is kept in idValid, while the ID number listener uses idNoValid.
                activity.idValid = true;
                activity.smsErrorView.setVisibility(View.GONE);
            } else {
                activity.smsErrorView.setVisibility(View.VISIBLE);
                activity.smsErrorView.setText(activity.getResources().getString(
                        StringResourceIds.forget_pass_erroeSms));
                activity.idValid = false;
            }
            activity.updateSubmitButton();
        }
    }

}
