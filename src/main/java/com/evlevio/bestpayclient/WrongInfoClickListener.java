package com.evlevio.bestpayclient;

import android.content.Intent;
import android.view.View;

import com.evlevio.bestpayclient.account.activity.AccountAuthWayActivity;

/** "Wrong information": the user verifies the real name another way instead (the choice of ways). */
class WrongInfoClickListener implements View.OnClickListener {

    final TelecomRealNameAuthentication activity;

    WrongInfoClickListener(TelecomRealNameAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AccountAuthWayActivity.class));
        activity.finish();
    }
}
