package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the login screen.
 */
class LoginCloseClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity host) {
        activity = host;
    }

    public void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
        // Each step is guarded because there may be no focused view or window token.
        if (inputMethodManager != null && inputMethodManager.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getApplicationWindowToken() != null) {
            // Flag 2 is HIDE_NOT_ALWAYS.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 2);
        }
        activity.finish();
    }
}
