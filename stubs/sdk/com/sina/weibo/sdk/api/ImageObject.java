// Stand-in for the Weibo SDK's ImageObject (outside code, not served by a registry).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    Bitmap image;

    /** Sets the image. */
    public void b(Bitmap bitmap) {
        image = bitmap;
    }
}
