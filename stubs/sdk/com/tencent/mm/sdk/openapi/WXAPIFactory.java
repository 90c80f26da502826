// Stand-in for the WeChat SDK's WXAPIFactory (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static e createWXAPI(Context context, String appId) {
        return new e(appId);
    }
}
