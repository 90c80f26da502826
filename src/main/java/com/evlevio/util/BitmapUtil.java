package com.evlevio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** The image held in a Base64 string; null when the string is empty or holds no image. */
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (base64 == null || base64.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
