package com.evlevio.bestpayclient;

import android.view.View;

/** The submit button asks to confirm the name and ID number shown. */
class SubmitClickListener implements View.OnClickListener {

    final TelecomRealNameAuthentication activity;

    SubmitClickListener(TelecomRealNameAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(1);
    }
}
