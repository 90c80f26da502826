package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_My_Advise$8 implements DialogInterface.OnClickListener {
    final More_My_Advise this$0;

    More_My_Advise$8(More_My_Advise more_My_Advise) {
        this.this$0 = more_My_Advise;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming discards dialog 3 and leaves the screen, so the user cannot stay here.
        this.this$0.removeDialog(3);
        this.this$0.finish();
    }
}
