package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_My_Advise$6 implements DialogInterface.OnClickListener {
    final More_My_Advise this$0;

    More_My_Advise$6(More_My_Advise more_My_Advise) {
        this.this$0 = more_My_Advise;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Removing, rather than dismissing, dialog 2 makes the activity rebuild it the next time
        // it is shown.
        this.this$0.removeDialog(2);
    }
}
