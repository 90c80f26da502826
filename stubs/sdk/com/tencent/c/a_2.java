// Stand-in for the QQ SDK's Tencent Weibo object, obfuscated as com.tencent.c.a_2 (outside code, not served by a registry).
package com.tencent.c;

import android.content.Context;
import com.tencent.connect.auth.Token;
import com.tencent.tauth.c;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/** Records each post and reports success to the listener at once. */
public class a_2 {
    /** Posts sent, oldest first: the text, then the picture path or URL when there is one. */
    public static final List<String[]> SENT = new ArrayList<String[]>();

    public a_2(Context context, Token token) {
    }

    /** Posts a text. */
    public void a(String text, c listener) {
        SENT.add(new String[] {text});
        listener.onComplete(new JSONObject());
    }

    /** Posts a text with a picture. */
    public void a(String text, String picture, c listener) {
        SENT.add(new String[] {text, picture});
        listener.onComplete(new JSONObject());
    }
}
