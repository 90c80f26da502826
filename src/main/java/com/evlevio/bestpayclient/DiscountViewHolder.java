/*
 * Caches the child views of one discount row, so DiscountAdapter can rebind a recycled row without
 * looking the views up again.
 */
package com.evlevio.bestpayclient;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DiscountViewHolder {
    public TextView nameView;
    public TextView expTimeView;
    public Button battleButton;
    public RelativeLayout obtainedLayout;
    public TextView obtainedImage;
    final PaymentActivity activity;

    DiscountViewHolder(PaymentActivity activity) {
        this.activity = activity;
    }
}
