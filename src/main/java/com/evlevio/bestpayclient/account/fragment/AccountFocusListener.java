/*
 * Focus listener for the login fragment. On every focus change it first clears the clipboard, then
 * tints the fragment's passIcon with color_lineblue while the view has focus and with color_line
 * once focus leaves.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;

class AccountFocusListener implements View.OnFocusChangeListener {
    final LoginByPwdFragment fragment;

    AccountFocusListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This runs on both gaining and losing focus, before the tint is chosen.
        fragment.clearClipboard();
        if (hasFocus) {
            fragment.passIcon.setBackgroundColor(fragment.getResources().getColor(ColorResourceIds
                    .color_lineblue));
        } else {
            fragment.passIcon.setBackgroundColor(fragment.getResources().getColor(ColorResourceIds.color_line));
        }
    }
}
