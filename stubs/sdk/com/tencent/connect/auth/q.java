// Stand-in for the QQ SDK's auth object (older build), obfuscated as connect.auth.q (outside code, not served by a registry).
package com.tencent.connect.auth;

import android.content.Context;

public class q {
    final Token token = new Token();

    public static q a(String appId, Context context) {
        return new q();
    }

    public Token a() {
        return token;
    }
}
