package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_My_Advise$9 implements DialogInterface.OnCancelListener {
    final More_My_Advise this$0;

    More_My_Advise$9(More_My_Advise more_My_Advise) {
        this.this$0 = more_My_Advise;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling, such as with the back key, finishes the activity instead of returning to it.
        this.this$0.finish();
    }
}
