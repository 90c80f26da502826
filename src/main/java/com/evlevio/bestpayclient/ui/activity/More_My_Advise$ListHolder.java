package com.evlevio.bestpayclient.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views in that row's tag, so a recycled row skips the findViewById lookups.
 */
public class More_My_Advise$ListHolder {
    public TextView content;
    public LinearLayout layout0;
    public LinearLayout layout_bg;
    public TextView time;
    final More_My_Advise this$0;

    public More_My_Advise$ListHolder(More_My_Advise more_My_Advise) {
        this.this$0 = more_My_Advise;
    }
}
