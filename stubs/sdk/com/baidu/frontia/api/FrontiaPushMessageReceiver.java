// Stand-in for the Baidu Frontia SDK's FrontiaPushMessageReceiver (outside code, not served by a registry).
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Callbacks as the app overrides them: unbind, bind, message, and a one-string callback. */
public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
    public abstract void a(Context context, int errorCode);

    public abstract void a(Context context, int errorCode, String appId, String userId, String channelId);

    public abstract void a(Context context, String message);

    public abstract void a(String content);

    @Override
    public void onReceive(Context context, Intent intent) {
        // No push service stands behind this receiver, so no broadcast carries anything to hand on.
    }
}
