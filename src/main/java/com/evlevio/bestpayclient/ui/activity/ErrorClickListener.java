/*
 * Confirm handler for dialog 1013: it removes the dialog, then, if an appRecord is set, starts
 * that app through appManager and falls back to the index activity when no installed version is
 * found.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

class ErrorClickListener implements DialogInterface.OnClickListener {

    final DiscountDetailActivity activity;

    ErrorClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.removeDialog(1013);
        try {
            if (activity.appRecord != null) {
                activity.appManager.startApp(activity, activity.appRecord);
                // no installed version of the app: go back to the index page
                if (TextUtils.isEmpty(activity.appManager.getAppVersion(activity.getApplicationContext(), activity.appRecord))) {
                    activity.gotoIndexActivity();
                }
            }

        }
        catch (Exception e) {
            // Any exception from starting the app or from the version lookup shows dialog 1012
            // instead.
            activity.showDialog(1012);
            e.printStackTrace();
        }
    }
}
