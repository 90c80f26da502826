package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** Paid: shares the news, and the payment ends as succeeded. */
public class PayOkShareListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PayOkShareListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(130);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(activity.payMode == 2 ? R.string.recharge_ok : R.string.pay_ok));
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
        activity.setResult(0, new Intent());
        activity.finish();
    }
}
