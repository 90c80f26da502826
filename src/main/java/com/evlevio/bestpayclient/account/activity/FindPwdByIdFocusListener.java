/*
 * Focus listener that swaps the SMS divider between its focused and normal drawables and runs
 * validateSmsCode(true) each time focus is lost.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

class FindPwdByIdFocusListener implements android.view.View.OnFocusChangeListener {
    final FindLoginPwdByIDActivity activity;

    FindPwdByIdFocusListener(FindLoginPwdByIDActivity host) {
        activity = host;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The divider is looked up by id on every change; the view argument is not used.
            activity.findViewById(AccountViewIds.view_divider_sms).setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
        } else {
            activity.findViewById(AccountViewIds.view_divider_sms).setBackgroundResource(DrawableRes.openaccount_divider_nomal);
            activity.validateSmsCode(true);
        }
    }
}
