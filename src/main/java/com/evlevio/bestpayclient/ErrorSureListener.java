package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the error note and lets the user try again. */
public class ErrorSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;
    final int dialogId;

    ErrorSureListener(PaymentActivity activity) {
        this(activity, 3);
    }

    ErrorSureListener(PaymentActivity activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(dialogId);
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
