/*
 * Shows the discount_detail_bxj text as a CustomToast on each click, as long as the activity's
 * click counter, raised first, is still at most two.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;

class BxjToastClickListener implements View.OnClickListener {

    final DiscountDetailActivity activity;

    BxjToastClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // toastCount is shared with CountdownToastClickListener, so the two-toast limit covers both
        // buttons together.
        activity.toastCount++;
        // For example, the third click makes toastCount 3, so no toast is shown, and later clicks
        // keep raising the counter.
        if (activity.toastCount <= 2) {
            new CustomToast(activity, activity.getString(R.string.discount_detail_bxj)).show();
        }
    }
}
