// Stand-in for the QQ SDK's main entry object, obfuscated as tauth.c_2 (outside code, not served by a registry).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/** Records each share's parameters and reports success ({"ret":0}) to the listener at once. */
public class c_2 {
    /** Parameters of every QQ (a) and Qzone (b) share, oldest first. */
    public static final List<Bundle> SENT = new ArrayList<Bundle>();

    public static c_2 a(String appId, Context context) {
        return new c_2();
    }

    /** Shares to a QQ friend. */
    public void a(Activity activity, Bundle params, c listener) {
        SENT.add(params);
        listener.onComplete(ok());
    }

    /** Shares to Qzone. */
    public void b(Activity activity, Bundle params, c listener) {
        SENT.add(params);
        listener.onComplete(ok());
    }

    /** Logs in with the given scope; the stand-in answers at once and keeps no session. */
    public void a(Activity activity, String scope, c listener, String s1, String s2, String s3) {
        listener.onComplete(ok());
    }

    static JSONObject ok() {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (JSONException ignored) {
        }
        return result;
    }
}
