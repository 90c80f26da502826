package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DiscountDetailActivity$37 implements DialogInterface.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$37(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // removeDialog drops the cached dialog 1006, so the next showDialog builds it again.
        this.activity.removeDialog(1006);
    }
}
