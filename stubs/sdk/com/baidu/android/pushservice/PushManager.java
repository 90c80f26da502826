// Stand-in for the Baidu push SDK's PushManager (outside code, not served by a registry).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    static String apiKey;

    public static void startWork(Context context, int loginType, String key) {
        apiKey = key;
    }
}
