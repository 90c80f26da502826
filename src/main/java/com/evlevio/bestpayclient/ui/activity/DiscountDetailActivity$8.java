package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class DiscountDetailActivity$8 implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$8(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        // Closes this screen and nothing else.
        this.activity.finish();
    }
}
