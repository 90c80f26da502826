/*
 * Runnable that QueryTypeHandler posts with a one-second delay. It starts the trade-status timer
 * through the handler's activity.
 */
package com.evlevio.bestpayclient.ui.activity;

class QueryTypeRunnable implements Runnable {
    final QueryTypeHandler handler;

    QueryTypeRunnable(QueryTypeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.startQueryTradeStatusTimer();
    }
}
