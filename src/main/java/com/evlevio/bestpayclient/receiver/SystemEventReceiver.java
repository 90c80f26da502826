/*
 * Maps three app-specific broadcast actions to background tasks: each one starts
 * BackgroundWorkService with its matching task id, but only while NetworkUtil reports a
 * connection. A broadcast that arrives offline is dropped rather than queued, and any other action
 * is ignored.
 */
package com.evlevio.bestpayclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlevio.bestpayclient.service.BackgroundWorkService;
import com.evlevio.bestpayclient.util.L;
import com.evlevio.common.net.NetworkUtil;

public class SystemEventReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored without logging.
        if (intent != null) {
            String action = intent.getAction();
            intent.getStringExtra("nothing");
            Bundle extras = intent.getExtras();
            // The extras bundle is logged so a maintainer can see what the sender attached.
            L.d("SystemEventReceiver", "onReceive(): intent = " + intent + ", extras = " + extras);
            if ("com.evlevio.bestpayclient.action.GET_CONFIG".equals(action)) {
                if (NetworkUtil.isConnected(context)) {
                    BackgroundWorkService.start(context, BackgroundWorkService.TASK_ID_GET_CONFIG);
                }
            } else if ("com.evlevio.bestpayclient.action.GET_SPLASH_IMAGE".equals(action)) {
                if (NetworkUtil.isConnected(context)) {
                    BackgroundWorkService.start(context, BackgroundWorkService.TASK_ID_GET_SPLASH_IMAGE);
                }
            } else if ("com.evlevio.bestpayclient.action.CHECK_VERSION_UPDATE".equals(action) && NetworkUtil.isConnected(context)) {
                BackgroundWorkService.start(context, BackgroundWorkService.TASK_ID_CHECK_VERSION_UPDATE);
            }
        }
    }
}
