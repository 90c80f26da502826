// Stand-in for the WeChat SDK's WXMediaMessage (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

/** mediaObject holds a WXTextObject, WXImageObject or WXWebpageObject. */
public class WXMediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(Object mediaObject) {
        this.mediaObject = mediaObject;
    }
}
