/*
 * Receives the outcome of the keyboard entry tied to dialog 150126. A completed entry is stored in
 * activity.password, recorded as an event and passed on through freePwdSetting after the dialog is
 * removed.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.KeyboardUtil.InputFinishListener;
import com.evlevio.util.TalkingDataBridge;

class FreePwdInputListener implements InputFinishListener {
    final BarCodeActivity activity;

    FreePwdInputListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positiveClick(String str) {
        activity.password = str;
        TalkingDataBridge.onEventWithLabel("开启免密支付", "输入密码完成");
        activity.removeDialog(150126);
        activity.freePwdSetting();
    }

    @Override
    public void negativeClick() {
        // Declining has the same effect as cancelling dialog 150126 through ExitOnCancelListener.
        activity.removeDialog(150126);
        activity.finish();
    }
}
