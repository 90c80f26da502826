/*
 * Passes a click on the attached view to activity.getSMSInfo() and uses nothing from the view
 * itself.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class SmsClickListener implements View.OnClickListener {

    final DiscountDetailActivity activity;

    SmsClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.getSMSInfo();
    }
}
