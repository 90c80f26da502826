// Stand-in for the Yixin SDK's API factory, obfuscated as api.h (outside code, not served by a registry).
package im.yixin.sdk.api;

import android.content.Context;

public class h {
    public static c_2 a(Context context, String appId) {
        return new c_2(appId);
    }
}
