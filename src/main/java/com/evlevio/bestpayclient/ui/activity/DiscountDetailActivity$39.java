package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DiscountDetailActivity$39 implements DialogInterface.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$39(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Dialog 1009 is removed from the cache, so the next showDialog recreates it.
        this.activity.removeDialog(1009);
    }
}
