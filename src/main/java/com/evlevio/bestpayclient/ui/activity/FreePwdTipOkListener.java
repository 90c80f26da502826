/*
 * OK button of dialog 150210, with the same branching as FreePwdTipCancelListener. Only the branch
 * for a later entry adds a long toast naming the settings menu where the option can be enabled
 * afterwards.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.widget.Toast;

class FreePwdTipOkListener implements DialogInterface.OnClickListener {
    final BarCodeActivity activity;

    FreePwdTipOkListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(150210);
        if (activity.getIsFirstEntryStatue()) {
            activity.finish();
        } else {
            activity.startTimer();
            Toast.makeText(activity.context, "您可以在 【更多->支付设置】 开启小额免密", Toast.LENGTH_LONG).show();
        }
    }
}
