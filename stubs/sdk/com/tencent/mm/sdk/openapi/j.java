// Stand-in for the WeChat SDK's send-message request, obfuscated as openapi.j (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

/** a = transaction, b = message, c (newer build) or c_3 (older build) = scene: 0 friend, 1 moments. */
public class j {
    public String a;
    public WXMediaMessage b;
    public int c;
    public int c_3;
}
