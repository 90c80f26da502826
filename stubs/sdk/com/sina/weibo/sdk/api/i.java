// Stand-in for the Weibo SDK's multi-part message, obfuscated as api.i (outside code, not served by a registry).
package com.sina.weibo.sdk.api;

public class i {
    public TextObject a;
    public ImageObject b;
    public WebpageObject c;
}
