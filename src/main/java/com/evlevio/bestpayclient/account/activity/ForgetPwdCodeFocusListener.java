/*
 * Focus listener for the image-code field. Losing focus shows the error only when isImageCodeValid
 * fails, and gaining focus always hides it. A valid code on focus loss leaves the error state
 * unchanged.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class ForgetPwdCodeFocusListener implements android.view.View.OnFocusChangeListener {
    final ForgetLoginPwdActivtity activity;

    ForgetPwdCodeFocusListener(ForgetLoginPwdActivtity host) {
        activity = host;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (!activity.isImageCodeValid()) {
                activity.showImageCodeError(true);
            }
        } else {
            activity.showImageCodeError(false);
        }
    }
}
