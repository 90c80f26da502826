/*
 * Click handler that closes the DiscountDetailActivity it was built with by calling finish on it,
 * with no checks or state.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class DiscountDetailBackClickListener implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailBackClickListener(DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
