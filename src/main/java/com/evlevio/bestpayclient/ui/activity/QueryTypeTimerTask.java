/*
 * TimerTask that calls BarCodeActivity.queryPayType on each run, from the Timer's background
 * thread.
 */
package com.evlevio.bestpayclient.ui.activity;

import java.util.TimerTask;

class QueryTypeTimerTask extends TimerTask {
    final BarCodeActivity activity;

    QueryTypeTimerTask(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryPayType();
    }
}
