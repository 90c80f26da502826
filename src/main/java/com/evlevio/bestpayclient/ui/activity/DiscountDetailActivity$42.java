package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DiscountDetailActivity$42 implements DialogInterface.OnCancelListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$42(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling removes dialog 1011, so its next showing is created again.
        this.activity.removeDialog(1011);
    }
}
