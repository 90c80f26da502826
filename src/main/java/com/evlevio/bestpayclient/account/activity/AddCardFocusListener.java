/*
 * Calls the activity's onFocusLost whenever the watched view loses focus; gaining focus does
 * nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class AddCardFocusListener implements View.OnFocusChangeListener {
    final AddBindCardActivity activity;

    AddCardFocusListener(AddBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.onFocusLost();
        }
    }
}
