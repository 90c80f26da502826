/*
 * Closes DiscountDetailActivity when the attached view is clicked, by calling its finish method
 * and nothing else.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final DiscountDetailActivity activity;

    BackClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }

}
