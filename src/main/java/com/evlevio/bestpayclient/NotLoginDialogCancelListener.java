package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Not-logged-in note cancelled, login declined. */
public class NotLoginDialogCancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    NotLoginDialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.onLoginDenied();
    }
}
