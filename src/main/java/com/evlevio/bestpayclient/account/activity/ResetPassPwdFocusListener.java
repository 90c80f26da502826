/*
 * Swaps the password divider's background between focused and normal drawables as the field gains
 * or loses focus, and asks the activity to check password strength each time focus leaves.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

/**
 * 密码获取焦点回调
 */

class ResetPassPwdFocusListener implements View.OnFocusChangeListener {
    final AccountResetPassActivity activity;

    ResetPassPwdFocusListener(AccountResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.findViewById(AccountViewIds.view_divider_pwd).setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
        } else {
            activity.findViewById(AccountViewIds.view_divider_pwd).setBackgroundResource(DrawableRes.openaccount_divider_nomal);
            // The strength check runs only on focus loss, after the divider is reset.
            activity.checkPwdStrength(true);
        }
    }
}
