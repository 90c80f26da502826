package com.evlevio.bestpayclient;

import android.view.View;

/** Shows or hides the balance help. */
public class BalanceExplainClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    BalanceExplainClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PaymentActivity.setHelpExpanded(!PaymentActivity.helpExpanded, activity.helpImage, activity.controlShowText);
    }
}
