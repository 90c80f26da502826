package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class DiscountDetailActivity$40 implements DialogInterface.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$40(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent(this.activity, Account_TelecomOpen.class);
        this.activity.startActivity(intent);
        // The account-opening screen is started first, then the dialog is dismissed; this activity
        // stays open.
        arg0.dismiss();
    }
}
