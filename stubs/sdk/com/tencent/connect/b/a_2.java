// Stand-in for the QQ SDK's QQ-share object, obfuscated as connect.b.a_2 (outside code, not served by a registry).
package com.tencent.connect.b;

import android.content.Context;
import com.tencent.connect.auth.Token;

public class a_2 {
    public a_2(Context context, Token token) {
    }
}
