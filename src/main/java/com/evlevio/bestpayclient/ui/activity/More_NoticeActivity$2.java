package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_NoticeActivity$2 implements DialogInterface.OnClickListener {
    final More_NoticeActivity this$0;

    More_NoticeActivity$2(More_NoticeActivity more_NoticeActivity) {
        this.this$0 = more_NoticeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Removing dialog 0 makes the next showing rebuild it for the current currentindex.
        this.this$0.removeDialog(0);
    }
}
