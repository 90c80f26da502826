package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Not logged in and login declined. */
public class NotLoginCancelButtonListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    NotLoginCancelButtonListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onLoginDenied();
    }
}
