package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;
import com.evlevio.bestpayclient.ui.activity.Account_TelecomOpen;

/** Opens the account online. */
public class OpenAccountOnlineListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    OpenAccountOnlineListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(51);
        activity.startActivity(new Intent(activity, Account_TelecomOpen.class));
    }
}
