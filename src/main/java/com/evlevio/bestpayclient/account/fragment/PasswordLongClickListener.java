/*
 * Clears the clipboard through the login fragment on each long press.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class PasswordLongClickListener implements View.OnLongClickListener {
    final LoginByPwdFragment fragment;

    PasswordLongClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.clearClipboard();
        // Returning false leaves the long press unconsumed, so the view's default handling still
        // runs.
        return false;
    }
}
