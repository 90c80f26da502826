package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;

class CountdownToastClickListener implements View.OnClickListener {

    final DiscountDetailActivity activity;

    CountdownToastClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * toastCount is shared with BxjToastClickListener, so both buttons together show at most two
     * toasts.
     */
    @Override
    public void onClick(final View v) {
        activity.toastCount++;
        if (activity.toastCount <= 2) {
            new CustomToast(activity, activity.getString(R.string.discount_detail_djsjs)).show();
        }
    }
}
