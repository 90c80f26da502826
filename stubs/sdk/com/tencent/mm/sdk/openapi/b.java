// Stand-in for the WeChat SDK's response type, obfuscated as openapi.b (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

/** a = error code (0 success, -2 cancelled, -4 denied). */
public class b {
    public int a;
}
