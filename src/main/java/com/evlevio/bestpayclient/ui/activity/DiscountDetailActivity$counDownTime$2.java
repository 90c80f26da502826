package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;

class DiscountDetailActivity$counDownTime$2 implements View.OnClickListener {

    final DiscountDetailActivity$counDownTime timer;

    DiscountDetailActivity$counDownTime$2(DiscountDetailActivity$counDownTime discountDetailActivity_counDownTime) {
        this.timer = discountDetailActivity_counDownTime;
    }

    @Override
    public void onClick(View v) {
        // Unlike the count1-limited handlers, this toast shows on every tap after the countdown
        // ends.
        new CustomToast(this.timer.activity, this.timer.activity.getString(R.string.discount_detail_zjcy)).show();
    }
}
