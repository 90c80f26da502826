/*
 * Turns a Base64 string into a Bitmap. It returns null for null or empty input, when decoding
 * throws, or when BitmapFactory cannot read the bytes. Failures are printed, not rethrown.
 */
package com.evlevio.bestpayclient.account.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	public static Bitmap decodeBase64Bitmap(String base64Str) {
		Bitmap bitmap = null;

		if (base64Str == null || "".equals(base64Str)) {
			return null;
		}

		try {
			byte[] buffer = Base64Util.decode(base64Str, 0);
			for (int i = 0; i < buffer.length; ++i) {
				if (buffer[i] < 0) {
					buffer[i] += 256;
				}
			}
			bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
