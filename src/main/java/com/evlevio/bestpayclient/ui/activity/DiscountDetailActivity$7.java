package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class DiscountDetailActivity$7 implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$7(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        // Only finishes the activity; no dialog or task is touched here.
        this.activity.finish();
    }
}
