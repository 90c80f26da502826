/*
 * Loads the next page of orders from activity.start_record for the period button tagged true: day
 * with date_flag true, month, or else a custom range in mode 3. It then shows the list-footer
 * toast.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;

class ShowFooterToastRunnable implements Runnable{
    final Account_OrderQueryActivity activity;

    ShowFooterToastRunnable(Account_OrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The tags must hold Booleans, and they are checked day first, then month.
        if ((Boolean) activity.btn_current_day.getTag()) {
            activity.date_flag = true;
            activity.getTransDetails_New(false, 1, activity.start_record);
        } else if ((Boolean) activity.btn_current_month.getTag()) {
            activity.date_flag = false;
            activity.getTransDetails_New(false, 2, activity.start_record);
        } else {
            activity.date_flag = false;
            activity.getTransDetails_New(true, 3, activity.start_record);
        }
        // This replaces activity.customToast, the same field QueryOrdersTask sets for its
        // empty-page toast.
        activity.customToast = new CustomToast( activity,activity.getResources()
                .getString(R.string.list_footer_textview_str));
        activity.customToast.show(3000);
    }
}
