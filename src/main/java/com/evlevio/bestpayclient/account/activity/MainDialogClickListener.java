/*
 * Dialog click listener whose onClick ignores both the dialog and the button index, so a click
 * runs no code of its own.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.MainActivity;

class MainDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogClickListener(MainActivity host) {
        activity = host;
    }

    public void onClick(DialogInterface dialog, int i) {
    }
}
