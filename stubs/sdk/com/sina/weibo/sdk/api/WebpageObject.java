// Stand-in for the Weibo SDK's WebpageObject (outside code, not served by a registry).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** a = page URL, c = identifier, d = title, e = description, g = default text. */
public class WebpageObject {
    public String a;
    public String c;
    public String d;
    public String e;
    public String g;
    Bitmap thumb;

    /** Sets the thumbnail. */
    public void a(Bitmap bitmap) {
        thumb = bitmap;
    }
}
