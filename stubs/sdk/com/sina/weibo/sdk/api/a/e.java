// Stand-in for the Weibo SDK's response type, obfuscated as api.a.e (outside code, not served by a registry).
package com.sina.weibo.sdk.api.a;

/** b = error code (0 success, 1 cancelled, 2 failed), c = error message. */
public class e {
    public int b;
    public String c;
}
