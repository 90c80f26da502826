// Stand-in for the Weibo SDK's response handler, obfuscated as api.a.h (outside code, not served by a registry).
package com.sina.weibo.sdk.api.a;

public interface h {
    void a(e response);
}
