package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DiscountDetailActivity$41 implements DialogInterface.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$41(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Only dismisses, so the dialog stays cached and is reused on its next showDialog.
        dialog.dismiss();
    }
}
