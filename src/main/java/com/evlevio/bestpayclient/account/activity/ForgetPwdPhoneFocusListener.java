/*
 * Focus listener for the account field. On focus gain it switches the divider to its focused
 * drawable and hides the account error. On focus loss it restores the normal divider and shows the
 * error only if isAccountValid returns false; otherwise the error state is left as it was.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import com.evlevio.bestpayclient.account.DrawableRes;

class ForgetPwdPhoneFocusListener implements android.view.View.OnFocusChangeListener {
    final ForgetLoginPwdActivtity activity;

    ForgetPwdPhoneFocusListener(ForgetLoginPwdActivtity host) {
        activity = host;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.divider.setBackgroundResource(DrawableRes.openaccount_divider_nomal);
            if (!activity.isAccountValid()) {
                activity.showAccountError(true);
            }
        } else {
            activity.divider.setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
            activity.showAccountError(false);
        }
    }
}
