package com.evlevio.bestpayclient;

import android.view.View;

/** Declining in the dialog closes it; the data stays on the screen. */
class NotSureRegistClickListener implements View.OnClickListener {

    final TelecomRealNameAuthentication activity;

    NotSureRegistClickListener(TelecomRealNameAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeDialog(1);
    }
}
