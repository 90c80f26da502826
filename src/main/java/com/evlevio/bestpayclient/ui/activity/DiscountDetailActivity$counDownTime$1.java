package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.util.Util;

class DiscountDetailActivity$counDownTime$1 implements View.OnClickListener {

    final DiscountDetailActivity$counDownTime timer;

    DiscountDetailActivity$counDownTime$1(DiscountDetailActivity$counDownTime discountDetailActivity_counDownTime) {
        this.timer = discountDetailActivity_counDownTime;
    }

    @Override
    public void onClick(View v) {
        String activityFlag;
        // This follows the detail button flow: with no record, returnActivity is set to 3, then
        // qualification or login.
        if (this.timer.activity.appRecord == null) {
            this.timer.activity.returnActivity = 3;
            if (this.timer.activity.checkIsLogin()) {
                this.timer.activity.ActivityQualification();
                return;
            } else {
                this.timer.activity.startLoginActivity(0);
                return;
            }
        }
        activityFlag = this.timer.activity.appRecord.getAppType();
        // Login comes first; the install or unzip check applies only to a logged-in user.
        if (!this.timer.activity.checkIsLogin()) {
            this.timer.activity.startLoginActivity(0);
        } else if (("0".equals(activityFlag) && (!Util.isAppInstalled(this.timer.activity.appRecord.getPackageName(), this.timer.activity))) || ("1".equals(activityFlag) && (!Util.isUnZipPathExists(this.timer.activity.appRecord.getUnZipPath())))) {
            this.timer.activity.showDialog(1015);
        } else {
            this.timer.activity.ActivityQualification();
        }
    }
}
