/*
 * On blur, checks the image captcha input of AccountForgetPayPwdByQueRealNameActivity, records the
 * outcome in the activity's smsValid flag and refreshes the submit button. On focus it only tints
 * the divider blue. ImageCodeWatcher applies the same rule on every keystroke.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

/**
 * 图形验证码输入框焦点监听
 */
class ImageCodeFocusListener implements View.OnFocusChangeListener {
    final AccountForgetPayPwdByQueRealNameActivity activity;

    ImageCodeFocusListener(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean isHasFocus) {
        if (isHasFocus) {
            activity.imageDividerView.setBackgroundColor(activity.getResources().getColor(
                    ColorResourceIds.color_lineblue));
        } else {
            activity.imageDividerView.setBackgroundColor(activity.getResources().getColor(
                    ColorResourceIds.color_line));
            // Valid means exactly 4 characters, so "abc" or "abcde" makes the error label visible.
            if (!TextUtils.isEmpty(activity.imageCodeEdit.getText())
                    && (4 == activity.imageCodeEdit.getText().length())) {

                activity.imageErrorView.setVisibility(View.GONE);
                activity.smsValid = true;
            } else {
                activity.imageErrorView.setVisibility(View.VISIBLE);
                // The resource id is passed straight to setText, whereas the other listeners
                // resolve the string through getResources first.
                activity.imageErrorView.setText(StringResourceIds.forget_pass_erroeImg);
                activity.smsValid = false;
            }
            activity.updateSubmitButton();
        }
    }

}
