package com.evlevio.bestpayclient.bll.mananger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppManager$PackageChangedReceiver extends BroadcastReceiver {

        final AppManager manager;

        public AppManager$PackageChangedReceiver(AppManager manager) {
            super();
            this.manager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast, whatever its action, posts the same message 1 that the install thread
            // sends when it finishes.
            manager.handler.sendEmptyMessage(1);
        }
    }
