package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_My_Advise$7 implements DialogInterface.OnCancelListener {
    final More_My_Advise this$0;

    More_My_Advise$7(More_My_Advise more_My_Advise) {
        this.this$0 = more_My_Advise;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling this dialog, such as with the back key, finishes the whole screen.
        this.this$0.finish();
    }
}
