package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

/**
 * Button for the net-error dialog. removeDialog drops the cached dialog so a later showDialog
 * builds it again. The activity stays open.
 */
class More_MessageCenter_ChildActivity$2 implements DialogInterface.OnClickListener {
    final /* synthetic */ More_MessageCenter_ChildActivity this$0;

    More_MessageCenter_ChildActivity$2(More_MessageCenter_ChildActivity more_MessageCenter_ChildActivity) {
        this.this$0 = more_MessageCenter_ChildActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.removeDialog(1409011629);
    }
}
