package com.evlevio.bestpayclient;

import android.view.View;

/** Confirming in the dialog submits the real name. */
class SureRegistClickListener implements View.OnClickListener {

    final TelecomRealNameAuthentication activity;

    SureRegistClickListener(TelecomRealNameAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TelecomRealNameAuthentication.confirmAuth(activity);
    }
}
