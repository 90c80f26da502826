// Stand-in for the QQ SDK's user-info object, obfuscated as connect.a_2 (outside code, not served by a registry).
package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.Token;
import com.tencent.tauth.c;
import org.json.JSONObject;

public class a_2 {
    public a_2(Context context, Token token) {
    }

    /** Asks for the user's info; answers with an empty object. */
    public void a(c listener) {
        listener.onComplete(new JSONObject());
    }
}
