package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Uninstalls the app whose signature did not match. */
public class UninstallAppListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;
    final String packageName;

    UninstallAppListener(PaymentActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PaymentActivity.uninstallPackage(activity, packageName);
    }
}
