/*
 * Package-private holder for the seven row views that WithdrawRecordAdapter finds once per
 * inflated row and refills in bindRecord.
 */
package com.evlevio.bestpayclient.account.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class WithdrawRecordViewHolder{

    WithdrawRecordViewHolder(WithdrawRecordAdapter adapter) {
        this.adapter = adapter;
    }

    final WithdrawRecordAdapter adapter;
    TextView bankNameView;
    TextView cardNumberView;
    TextView amountView;
    ImageView selectImageView;
    TextView stateView;
    TextView dateView;
    /**
     * Typed as a plain View because only its visibility is changed.
     */
    View dividerView;
}
