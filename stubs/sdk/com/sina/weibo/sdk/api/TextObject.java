// Stand-in for the Weibo SDK's TextObject (outside code, not served by a registry).
package com.sina.weibo.sdk.api;

/** g = the text. */
public class TextObject {
    public String g;
}
