package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.evlevio.model.TextValue;

import de.greenrobot.event.EventBus;

class DiscountDetailActivity$43 implements DialogInterface.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountDetailActivity$43(DiscountDetailActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.activity.removeDialog(1011);
        // finish() runs before the branches, so the activity closes on every path below, including
        // the error dialog one.
        this.activity.finish();
        // returnActivity 3 marks the no-record path: a TextValue "0" event is posted and no app is
        // started.
        if (this.activity.returnActivity == 3) {
            EventBus.getDefault().post(new TextValue("0"));
            return;
        }
        try {
            String installedApp = this.activity.appManager.getAppVersion(this.activity.getApplicationContext(), this.activity.appRecord);
            // An empty installed version means the app is absent, so the user goes to the index
            // screen.
            if (TextUtils.isEmpty(installedApp)) {
                this.activity.gotoIndexActivity();
                return;
            }
            this.activity.appManager.startApp(this.activity, this.activity.appRecord);
        } catch (Exception e) {
            this.activity.showDialog(1012);
            e.printStackTrace();
        }
    }
}
