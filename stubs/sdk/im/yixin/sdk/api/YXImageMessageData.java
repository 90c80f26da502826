// Stand-in for the Yixin SDK's YXImageMessageData (outside code, not served by a registry).
package im.yixin.sdk.api;

import android.graphics.Bitmap;

public class YXImageMessageData {
    final Bitmap bitmap;

    public YXImageMessageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
