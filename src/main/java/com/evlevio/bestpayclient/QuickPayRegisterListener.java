package com.evlevio.bestpayclient;

import android.content.Intent;
import android.view.View;
import com.evlevio.bestpayclient.account.activity.AddBindCardActivity;

/** No card bound yet: opens binding one. */
public class QuickPayRegisterListener implements View.OnClickListener {

    final PaymentActivity activity;

    QuickPayRegisterListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, AddBindCardActivity.class), 2147483500 & 0xffff);
    }
}
