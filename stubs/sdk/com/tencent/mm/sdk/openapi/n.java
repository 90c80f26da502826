// Stand-in for the WeChat SDK's API factory, obfuscated as openapi.n (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {
    public static e a(Context context, String appId) {
        return new e(appId);
    }

    public static e a(Context context, String appId, boolean checkSignature) {
        return new e(appId);
    }
}
