/*
 * Click handler that checks login state and whether the record's app is available, then sends the
 * user to login, shows dialog 1015, or runs ActivityQualification on the activity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.util.Util;

class DiscountQualifyClickListener implements View.OnClickListener {
    final DiscountDetailActivity activity;

    DiscountQualifyClickListener(DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String activityFlag;
        // With no appRecord, returnActivity is set to 3 before branching, and the app-availability
        // check is skipped.
        if (this.activity.appRecord == null) {
            this.activity.returnActivity = 3;
            if (this.activity.checkIsLogin()) {
                this.activity.ActivityQualification();
                return;
            } else {
                this.activity.startLoginActivity(0);
                return;
            }
        }
        activityFlag = this.activity.appRecord.getAppType();
        if (!this.activity.checkIsLogin()) {
            this.activity.startLoginActivity(0);
        } else if (("0".equals(activityFlag) && (!Util.isAppInstalled(this.activity.appRecord.getPackageName(), this.activity))) || ("1".equals(activityFlag) && (!Util.isUnZipPathExists(this.activity.appRecord.getUnZipPath())))) {
            this.activity.showDialog(1015);
        } else {
            this.activity.ActivityQualification();
        }
    }
}
