/*
 * TimerTask that calls BarCodeActivity.queryBarcode on each run, from the Timer's background
 * thread.
 */
package com.evlevio.bestpayclient.ui.activity;

import java.util.TimerTask;

class BarCodeTwoDimeTimerTask extends TimerTask {
    final BarCodeActivity activity;

    BarCodeTwoDimeTimerTask(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryBarcode();
    }
}
