/*
 * Click handler that calls finish on the DiscountDetailActivity passed to its constructor; nothing
 * else is read or changed.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class DiscountDetailCloseClickListener implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailCloseClickListener(DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
