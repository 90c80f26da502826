package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Calls 11888 to recharge from the phone bill. */
public class Call11888SureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    Call11888SureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(55);
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:11888")));
    }
}
