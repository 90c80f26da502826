package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

/**
 * Button for dialog 12, which every load failure uses. It discards the dialog and closes the
 * activity, since no content was shown.
 */
class More_MessageCenter_ChildActivity$4 implements DialogInterface.OnClickListener {
    final /* synthetic */ More_MessageCenter_ChildActivity this$0;

    More_MessageCenter_ChildActivity$4(More_MessageCenter_ChildActivity more_MessageCenter_ChildActivity) {
        this.this$0 = more_MessageCenter_ChildActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.removeDialog(12);
        this.this$0.finish();
    }
}
