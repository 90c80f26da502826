package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.widget.TextView;

/**
 * View holder for a group's single child row, stored as the row view's tag for reuse.
 */
class More_MessageCenter_Activity$ChildHolder {
    TextView content;
    View emptylayout;
    final /* synthetic */ More_MessageCenter_Activity this$0;

    More_MessageCenter_Activity$ChildHolder(More_MessageCenter_Activity more_MessageCenter_Activity) {
        this.this$0 = more_MessageCenter_Activity;
    }
}
