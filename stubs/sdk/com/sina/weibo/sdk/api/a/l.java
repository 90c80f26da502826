// Stand-in for the Weibo SDK's multi-message request, obfuscated as api.a.l (outside code, not served by a registry).
package com.sina.weibo.sdk.api.a;

/** a = transaction, b = message. */
public class l {
    public String a;
    public com.sina.weibo.sdk.api.i b;
}
