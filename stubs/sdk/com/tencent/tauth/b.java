// Stand-in for the QQ SDK's error type, obfuscated as tauth.b (outside code, not served by a registry).
package com.tencent.tauth;

/** a = error code, b = error message. */
public class b {
    public int a;
    public String b;
}
