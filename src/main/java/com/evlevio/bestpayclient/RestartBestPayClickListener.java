package com.evlevio.bestpayclient;

import android.content.Intent;
import android.view.View;

import com.evlevio.bestpayclient.ui.activity.BufferActivity;

/** Starts the program again from its launcher and closes the crash report. */
class RestartBestPayClickListener implements View.OnClickListener {
    final BugReportActivity activity;

    RestartBestPayClickListener(BugReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BufferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
