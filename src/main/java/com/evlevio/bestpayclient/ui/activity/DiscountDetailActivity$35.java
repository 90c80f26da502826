package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

class DiscountDetailActivity$35 implements DialogInterface.OnCancelListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$35(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a task still running is cancelled, and cancel(true) may interrupt its worker
        // thread; a null task is skipped.
        if (this.activity.task != null && this.activity.task.getStatus() == AsyncTask.Status.RUNNING) {
            this.activity.task.cancel(true);
        }
    }
}
