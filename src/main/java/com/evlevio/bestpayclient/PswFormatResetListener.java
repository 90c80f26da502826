package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Clears the password to type it again. */
public class PswFormatResetListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PswFormatResetListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2);
        if (activity.accountButton != null) {
            activity.accountButton.setEnabled(true);
        }
        if (activity.passwordEdit != null) {
            activity.passwordEdit.setEnabled(true);
            activity.passwordEdit.setText("");
        }
        if (activity.paySureButton != null) {
            activity.paySureButton.setEnabled(true);
        }
        if (activity.pswEdit != null) {
            activity.pswEdit.setEnabled(true);
            activity.pswEdit.setText("");
        }
        if (activity.quickPayButton != null) {
            activity.quickPayButton.setEnabled(true);
        }
    }
}
