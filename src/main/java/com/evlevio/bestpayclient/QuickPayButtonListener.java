package com.evlevio.bestpayclient;

import android.view.View;

/** Pays (or recharges) with the selected bound card. */
public class QuickPayButtonListener implements View.OnClickListener {

    final PaymentActivity activity;

    QuickPayButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        boolean cardOk = activity.payMode == 2 ? PaymentActivity.checkRechargeCardSelected(activity)
                : PaymentActivity.checkPayCardSelected(activity);
        if (cardOk) {
            activity.quickPayButton.setEnabled(false);
            PaymentActivity.submitQuickPay(activity);
        }
    }
}
