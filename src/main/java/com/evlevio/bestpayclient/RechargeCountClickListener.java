package com.evlevio.bestpayclient;

import android.view.Gravity;
import android.view.View;

/** Shows the number keyboard for the field. */
public class RechargeCountClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    RechargeCountClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PaymentActivity.buildInputKeyboard(activity, R.id.payment_recharge_count_text);
        activity.keyboardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
