/*
 * Opens More_MainActivity on top of the detail screen when the view is clicked; unlike the close
 * buttons, it does not finish the activity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final DiscountDetailActivity activity;

    MoreClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, More_MainActivity.class);
        activity.startActivity(intent);
    }
}
