package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** Closes the recharge result; a done recharge ends the screen as succeeded. */
public class RechargeResultSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    RechargeResultSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(52);
        if (activity.rechargeResultCode == 0) {
            activity.setResult(0, new Intent());
            activity.finish();
        }
    }
}
