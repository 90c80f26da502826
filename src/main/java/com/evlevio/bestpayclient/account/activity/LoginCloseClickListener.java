/*
 * Close button handler for the login screen that hides the soft keyboard when it can and then
 * finishes the activity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoginCloseClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity host) {
        activity = host;
    }

    public void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each link is checked, so a missing service, an inactive input method or no focused view
        // skips the hide. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if (inputMethodManager != null && inputMethodManager.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getApplicationWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 2);
        }
        activity.finish();
    }
}
