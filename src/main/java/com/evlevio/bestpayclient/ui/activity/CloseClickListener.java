/*
 * Closes DiscountDetailActivity when the attached view is clicked, by calling its finish method
 * and nothing else.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{

    final DiscountDetailActivity activity;

    CloseClickListener(final DiscountDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        activity.finish();
    }

}
