package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DiscountDetailActivity$38 implements DialogInterface.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$38(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Removing rather than dismissing makes dialog 1012 rebuild on its next showing.
        this.activity.removeDialog(1012);
    }
}
