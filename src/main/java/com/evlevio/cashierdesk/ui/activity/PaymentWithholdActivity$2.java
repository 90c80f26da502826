package com.evlevio.cashierdesk.ui.activity;

import android.content.Intent;
import android.view.View;

import com.evlevio.bestpayclient.account.activity.FinancingCardsInfoActivity;

class PaymentWithholdActivity$2 implements View.OnClickListener {
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$2(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    /**
     * Opens the card info screen; this activity stays underneath on the back stack.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                FinancingCardsInfoActivity.class);
        activity.startActivity(intent);
    }
}
