package com.selbebex.barcode;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

/**
 * Reads the formats a SCAN intent asks for: SCAN_FORMATS (comma separated) or SCAN_MODE.
 */
final class IntentDecodeHints {
	private IntentDecodeHints() {
	}

	static Vector<BarcodeFormat> parseDecodeFormats(Intent intent) {
		String formats = intent.getStringExtra("SCAN_FORMATS");
		Vector<BarcodeFormat> result = new Vector<BarcodeFormat>();
		if (formats != null) {
			for (String name : formats.split(",")) {
				try {
					result.add(BarcodeFormat.valueOf(name.trim()));
				} catch (IllegalArgumentException e) {
					// 不认识的格式略过
				}
			}
			return result.isEmpty() ? null : result;
		}
		String mode = intent.getStringExtra("SCAN_MODE");
		if ("QR_CODE_MODE".equals(mode)) {
			result.add(BarcodeFormat.QR_CODE);
			return result;
		}
		return null;
	}
}
