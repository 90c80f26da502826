// Stand-in for the Yixin SDK's bitmap helper, obfuscated as sdk.a.a_2 (outside code, not served by a registry).
package im.yixin.sdk.a;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

public class a_2 {
    /** The bitmap as PNG bytes. */
    public static byte[] a(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The bitmap as PNG bytes, recycling it afterwards when asked. */
    public static byte[] a(Bitmap bitmap, boolean recycle) {
        byte[] bytes = a(bitmap);
        if (recycle) {
            bitmap.recycle();
        }
        return bytes;
    }
}
