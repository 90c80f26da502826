// Stand-in for the Weibo SDK's utility class, obfuscated as sdk.b.e (outside code, not served by a registry).
package com.sina.weibo.sdk.b;

import java.util.UUID;

public class e {
    /** A new unique id: a random UUID without dashes. */
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
