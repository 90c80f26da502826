// Stand-in for the Weibo SDK's share API object, obfuscated as api.a.i (outside code, not served by a registry).
package com.sina.weibo.sdk.api.a;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

/** Records every request sent and answers success; no Weibo app is behind it. */
public class i {
    /** Requests sent (l or j), oldest first. */
    public static final List<Object> SENT = new ArrayList<Object>();
    final String appKey;
    boolean registered;

    i(String appKey) {
        this.appKey = appKey;
    }

    /** Whether the Weibo app is installed. */
    public boolean a() {
        return true;
    }

    /** Whether the Weibo app supports the share API. */
    public boolean b() {
        return true;
    }

    /** The API level the Weibo app supports; 10351 and up takes multi-part messages. */
    public int c() {
        return 10351;
    }

    /** Registers the app key. */
    public void d() {
        registered = true;
    }

    public boolean a(l request) {
        SENT.add(request);
        return true;
    }

    public boolean a(j request) {
        SENT.add(request);
        return true;
    }

    /** Hands an intent from Weibo to the handler; no Weibo app sends one here, so nothing is handed on. */
    public boolean a(Intent intent, h handler) {
        return false;
    }
}
