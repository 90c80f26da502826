package com.evlevio.bestpayclient;

import android.view.Gravity;
import android.view.View;

/** Shows the number keyboard for the field. */
public class CardNumClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    CardNumClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PaymentActivity.buildDialKeyboard(activity, R.id.payment_bestpay_pay_card_num_edit);
        activity.keyboardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
