/*
 * Caches the logo and name views of one supported-bank row for SupportBankAdapter.
 */
package com.evlevio.bestpayclient.account.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SupportBankViewHolder {
    final SupportBankAdapter adapter;

    public SupportBankViewHolder(SupportBankAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView logoView;
    TextView nameView;
}
