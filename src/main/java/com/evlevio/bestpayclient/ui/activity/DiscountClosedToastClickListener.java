/*
 * Click handler that increments the activity's toastCount, which DiscountJoinToastClickListener
 * also increments, and shows a CustomToast with the discount_detail_hdzt string while the count is
 * at most two.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;

class DiscountClosedToastClickListener implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountClosedToastClickListener(DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toastCount++;
        // The count rises before the check, so from the third tap on only the counter changes.
        if (this.activity.toastCount <= 2) {
            new CustomToast(this.activity, this.activity.getString(R.string.discount_detail_hdzt)).show();
        }
    }
}
