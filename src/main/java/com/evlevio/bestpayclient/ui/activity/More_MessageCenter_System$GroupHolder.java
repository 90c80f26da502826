package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches one group row's views; stored as that row's tag and reused with it.
 */
class More_MessageCenter_System$GroupHolder {
    CheckBox check;
    TextView date;
    View layout_group;
    TextView time;
    TextView title;
    final More_MessageCenter_System system;

    More_MessageCenter_System$GroupHolder(More_MessageCenter_System system) {
        this.system = system;
    }
}
