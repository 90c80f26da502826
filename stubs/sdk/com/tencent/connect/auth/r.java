// Stand-in for the QQ SDK's auth object (newer build), obfuscated as connect.auth.r (outside code, not served by a registry).
package com.tencent.connect.auth;

import android.content.Context;

public class r {
    final Token token = new Token();

    public static r a(String appId, Context context) {
        return new r();
    }

    public Token a() {
        return token;
    }

    /** Whether the session is valid: never, as no one signs in. */
    public boolean b() {
        return false;
    }
}
