package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_NoticeActivity$3 implements DialogInterface.OnClickListener {
    final More_NoticeActivity this$0;

    More_NoticeActivity$3(More_NoticeActivity more_NoticeActivity) {
        this.this$0 = more_NoticeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Dialog 1 is removed so a later error rebuilds it with the current errMsg. Then the
        // screen closes.
        this.this$0.removeDialog(1);
        this.this$0.finish();
    }
}
