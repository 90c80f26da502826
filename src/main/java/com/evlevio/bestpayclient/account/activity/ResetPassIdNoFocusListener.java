/*
 * Highlights the ID number divider while its field has focus. When focus leaves, the divider goes
 * back to normal and checkIdNo runs with true, so the ID number is checked each time the user
 * moves off the field.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

/**
 * 身份证号码获取焦点回调
 */

class ResetPassIdNoFocusListener implements View.OnFocusChangeListener {
    final AccountResetPassActivity activity;

    ResetPassIdNoFocusListener(AccountResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.findViewById(AccountViewIds.view_divider_idno).setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
        } else {
            activity.findViewById(AccountViewIds.view_divider_idno).setBackgroundResource(DrawableRes.openaccount_divider_nomal);
            activity.checkIdNo(true);
        }
    }
}
