/*
 * Handler for the result messages of an order cancellation, bound to the looper of the thread that
 * creates it. Every handled code first removes dialog 1305. Code 11082101 reloads the list from
 * activity.start_record, and codes 11082102 through 11082105 show a failure dialog; other codes
 * are ignored.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomDialog;

/**
 * Reloads the order list after a cancellation, or reports a failed cancellation
 */
class CancelOrderHandler extends Handler{
    final Account_OrderQueryActivity activity;

    CancelOrderHandler(Account_OrderQueryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 11082101: {
            activity.removeDialog(1305);
            // The tags must hold Booleans. Day is checked first, then month, and anything else
            // counts as a custom range (first argument true, mode 3). date_flag is true only for
            // the day view.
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
            break;
        }
        case 11082102:
        case 11082103:
        case 11082104:
        case 11082105:
            activity.removeDialog(1305);
            // Only the positive button is set, and its listener just dismisses the dialog.
            new CustomDialog.Builder(activity).setTitle(activity.getString(R.string.note))
                    .setMessage(R.string.order_cancel_fail)
                    .setCancel(true).setPositiveButton(activity.getString(R.string.sure),
                            new CancelDialogDismissListener()).create().show();

            break;

        default:
            break;
        }
    }
}
