package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * View holder for a group header row, stored as the row view's default tag so recycled rows skip
 * findViewById.
 */
class More_MessageCenter_Activity$GroupHolder {
    CheckBox check;
    TextView date;
    View layout_group;
    TextView time;
    TextView title;
    final /* synthetic */ More_MessageCenter_Activity this$0;

    More_MessageCenter_Activity$GroupHolder(More_MessageCenter_Activity more_MessageCenter_Activity) {
        this.this$0 = more_MessageCenter_Activity;
    }
}
