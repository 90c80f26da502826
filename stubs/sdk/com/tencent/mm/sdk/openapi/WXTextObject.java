// Stand-in for the WeChat SDK's WXTextObject (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
    public String text;
}
