/*
 * Confirm button of a dialog. It records an event through TalkingDataBridge, dismisses its own
 * dialog, then shows dialog 150126, which FreePwdInputListener and ExitOnCancelListener later
 * remove.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.util.TalkingDataBridge;

class FreePwdConfirmListener implements DialogInterface.OnClickListener {
    final BarCodeActivity activity;

    FreePwdConfirmListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TalkingDataBridge.onEventWithLabel("开启免密支付", "确定开启免密");
        dialog.dismiss();
        activity.showDialog(150126);
    }
}
