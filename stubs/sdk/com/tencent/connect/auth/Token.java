// Stand-in for the QQ SDK's token type returned by connect.auth.q/r.a() (outside code, not served by a registry).
package com.tencent.connect.auth;

/** No one signs in here, so there is no open id. */
public class Token {
    public String d() {
        return null;
    }
}
