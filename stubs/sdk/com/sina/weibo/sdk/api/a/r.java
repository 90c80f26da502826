// Stand-in for the Weibo SDK's share API factory, obfuscated as api.a.r (outside code, not served by a registry).
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public class r {
    public static i a(Context context, String appKey) {
        return new i(appKey);
    }
}
