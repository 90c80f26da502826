// Stand-in for the WeChat SDK's WXWebpageObject (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
