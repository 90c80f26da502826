package com.evlevio.bestpayclient.ui.activity;

import android.widget.TextView;

/**
 * Row views kept for reuse by TransAdapter, with a reference to the adapter passed in.
 */
public final class FeeViewHolder {
	
    public TextView commodityamount;
    public TextView commodityname;
    public TextView listDate;
    public TextView listTime;
    final TransAdapter transAdapter;
    public FeeViewHolder(TransAdapter transAdapter) {
			this.transAdapter = transAdapter;
	}

}
