package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;

class DiscountJoinToastClickListener implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountJoinToastClickListener(DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // count1 is shared with the other toast button, so at most two toasts show across both
        // buttons.
        this.activity.count1++;
        if (this.activity.count1 <= 2) {
            new CustomToast(this.activity, this.activity.getString(R.string.discount_detail_zjcy)).show();
        }
    }
}
