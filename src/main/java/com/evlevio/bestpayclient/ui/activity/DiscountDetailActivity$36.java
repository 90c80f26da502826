package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

class DiscountDetailActivity$36 implements DialogInterface.OnCancelListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$36(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A null or already finished task is left alone; only a running one is cancelled with
        // interruption allowed.
        if (this.activity.task != null && this.activity.task.getStatus() == AsyncTask.Status.RUNNING) {
            this.activity.task.cancel(true);
        }
    }
}
