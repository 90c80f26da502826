/*
 * TimerTask that calls BarCodeActivity.queryTradeStatus on each run, from the Timer's background
 * thread.
 */
package com.evlevio.bestpayclient.ui.activity;

import java.util.TimerTask;

class TradeTimerTask extends TimerTask {
    final BarCodeActivity activity;

    TradeTimerTask(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryTradeStatus();
    }
}
