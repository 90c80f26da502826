/*
 * Switches the activity's answerSmsLine background between the focused and normal divider
 * drawables as the watched view gains or loses focus, so the line shows focus rather than the
 * view.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.DrawableRes;

class DividerFocusListener implements View.OnFocusChangeListener {
    final AccountSecurityActivity activity;

    DividerFocusListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.answerSmsLine.setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
        } else {
            activity.answerSmsLine.setBackgroundResource(DrawableRes.openaccount_divider_nomal);
        }
    }
}
