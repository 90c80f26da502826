package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class SetResultOkClickListener implements View.OnClickListener {
    final AccountAuthWayActivity activity;

    SetResultOkClickListener(AccountAuthWayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setResult(-1);
        activity.finish();
    }
}
