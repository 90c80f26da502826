package com.evlevio.bestpayclient;

import android.view.View;

/** Closes the crash report without restarting. */
class CancelReportClickListener implements View.OnClickListener {
    final BugReportActivity activity;

    CancelReportClickListener(BugReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
