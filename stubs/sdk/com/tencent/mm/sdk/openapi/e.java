// Stand-in for the WeChat SDK's API object, obfuscated as openapi.e (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

/** Records every request sent and answers success; no WeChat app is behind it. */
public class e {
    /** Requests sent through any instance, oldest first. */
    public static final List<j> SENT = new ArrayList<j>();
    final String appId;
    boolean registered;

    e(String appId) {
        this.appId = appId;
    }

    /** Sends a request: recorded, and reported as sent. */
    public boolean a(j request) {
        SENT.add(request);
        return true;
    }

    /** Whether the WeChat open platform is supported. */
    public boolean a() {
        return true;
    }

    /** Registers the app id. */
    public boolean a(String id) {
        registered = true;
        return true;
    }

    public boolean registerApp(String id) {
        return a(id);
    }

    /** Hands an intent from WeChat to the handler; no WeChat app sends one here, so nothing is handed on. */
    public boolean a(Intent intent, f handler) {
        return false;
    }
}
