/*
 * Focus listener that tints the login fragment's phoneIcon with color_lineblue while the watched
 * view has focus and with color_line when it loses focus. Unlike the account listener, it leaves
 * the clipboard alone.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginByPwdFragment fragment;

    PasswordFocusListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.phoneIcon.setBackgroundColor(fragment.getResources().getColor(ColorResourceIds.color_lineblue));
        } else {
            fragment.phoneIcon.setBackgroundColor(fragment.getResources().getColor(ColorResourceIds.color_line));
        }
    }
}
