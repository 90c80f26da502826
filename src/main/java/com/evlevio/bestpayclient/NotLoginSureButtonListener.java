package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Not logged in, opens the login. */
public class NotLoginSureButtonListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    NotLoginSureButtonListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startLogin(0);
    }
}
