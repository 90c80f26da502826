// Stand-in for the QQ SDK's UI listener, obfuscated as tauth.c (outside code, not served by a registry).
package com.tencent.tauth;

import android.content.Context;

/**
 * The listener interface of the newer build. The older build (root Share_ChoiceActivity) calls
 * tauth.c.a(appId, context) as a factory and keeps the result in a tauth.c field; the static
 * method below serves that call with a listener that does nothing.
 */
public interface c {
    void onComplete(Object response);

    void onError(b error);

    void onCancel();

    static c a(String appId, Context context) {
        return new c() {
            public void onComplete(Object response) {
            }

            public void onError(b error) {
            }

            public void onCancel() {
            }
        };
    }
}
