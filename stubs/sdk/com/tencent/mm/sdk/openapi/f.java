// Stand-in for the WeChat SDK's event handler, obfuscated as openapi.f (outside code, not served by a registry).
package com.tencent.mm.sdk.openapi;

public interface f {
    void a(b response);
}
