/*
 * Click listener that ignores taps; setting it on a view makes the view clickable while nothing
 * happens on click.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

/**
 * 空点击
 */

class RegisterNoOpClickListener implements View.OnClickListener {
    final AccountRegisterActivity activity;

    RegisterNoOpClickListener(AccountRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // DO NOTHING
    }
}
