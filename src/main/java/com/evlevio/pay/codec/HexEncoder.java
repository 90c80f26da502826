package com.evlevio.pay.codec;

/**
 * 十六进制编码（大写）
 */
public class HexEncoder {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String encodeBytes(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(DIGITS[(b >>> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
		}
		return sb.toString();
	}

	/** 字符串按UTF-8字节编码 */
	public static String encode(String text) {
		try {
			return encodeBytes(text.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
