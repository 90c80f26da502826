package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class DiscountDetailActivity$9 implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$9(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        // Only finishes the activity; state is left as it is.
        this.activity.finish();
    }
}
