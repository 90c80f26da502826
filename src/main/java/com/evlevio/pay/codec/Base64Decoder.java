package com.evlevio.pay.codec;

/**
 * BASE64解码（忽略换行）
 */
public class Base64Decoder {

	public static byte[] decodeString(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
