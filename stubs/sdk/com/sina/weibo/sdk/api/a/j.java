// Stand-in for the Weibo SDK's single-message request, obfuscated as api.a.j (outside code, not served by a registry).
package com.sina.weibo.sdk.api.a;

/** a = transaction, b = message. */
public class j {
    public String a;
    public com.sina.weibo.sdk.api.h b;
}
