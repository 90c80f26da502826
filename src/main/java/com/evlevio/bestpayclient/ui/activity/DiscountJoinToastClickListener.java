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
        // toastCount is shared with the other toast button, so at most two toasts show across both
        // buttons.
        this.activity.toastCount++;
        if (this.activity.toastCount <= 2) {
            new CustomToast(this.activity, this.activity.getString(R.string.discount_detail_zjcy)).show();
        }
    }
}
