/*
 * Consumes every long click by returning true, so the view's default long-press handling does not
 * run.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class SuppressLongClickListener implements View.OnLongClickListener {
    final AccountSecurityActivity activity;

    SuppressLongClickListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
