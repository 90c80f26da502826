/*
 * Click handler that ends the DiscountDetailActivity it holds by calling finish on each click,
 * without any other logic.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class DiscountDetailFinishClickListener implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailFinishClickListener(DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
