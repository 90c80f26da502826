package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

/**
 * Button for dialog 11. It discards the cached dialog and then closes the activity.
 */
class More_MessageCenter_ChildActivity$3 implements DialogInterface.OnClickListener {
    final /* synthetic */ More_MessageCenter_ChildActivity this$0;

    More_MessageCenter_ChildActivity$3(More_MessageCenter_ChildActivity more_MessageCenter_ChildActivity) {
        this.this$0 = more_MessageCenter_ChildActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.removeDialog(11);
        this.this$0.finish();
    }
}
