// Stand-in for the Yixin SDK's API object (older build), obfuscated as api.c (outside code, not served by a registry).
package im.yixin.sdk.api;

import java.util.ArrayList;
import java.util.List;

/** Records every request sent and answers success; no Yixin app is behind it. */
public class c {
    /** Requests sent through any instance, oldest first. */
    public static final List<f> SENT = new ArrayList<f>();
    final String appId;
    boolean registered;

    c(String appId) {
        this.appId = appId;
    }

    /** Sends a request: recorded, and reported as sent. */
    public boolean a(f request) {
        SENT.add(request);
        return true;
    }

    /** Registers the app id. */
    public boolean a() {
        registered = true;
        return true;
    }
}
