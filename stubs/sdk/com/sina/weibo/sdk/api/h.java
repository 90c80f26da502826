// Stand-in for the Weibo SDK's single message, obfuscated as api.h (outside code, not served by a registry).
package com.sina.weibo.sdk.api;

/** a holds one TextObject, ImageObject or WebpageObject. */
public class h {
    public Object a;
}
