/*
 * Highlights the answer underline while the field has focus and restores the normal drawable when
 * focus leaves; unlike the reset-page focus listeners, no check runs on focus loss.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import com.evlevio.bestpayclient.account.DrawableRes;

/**
 * 答案分割线
 */

class SecurityDividerFocusListener implements View.OnFocusChangeListener {
    final AccountSecurityActivity activity;

    SecurityDividerFocusListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.answerUnderLine.setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
        } else {
            activity.answerUnderLine.setBackgroundResource(DrawableRes.openaccount_divider_nomal);
        }
    }
}
