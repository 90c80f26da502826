package com.evlevio.bestpayclient;

import android.content.Intent;
import android.view.View;
import com.evlevio.bestpayclient.account.activity.AddBindCardActivity;

/** Opens binding another card. */
public class BindCardClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    BindCardClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, AddBindCardActivity.class), 2147483500 & 0xffff);
    }
}
