/*
 * Converts between byte arrays and uppercase hexadecimal strings, two characters per byte, and
 * between text and its hex form.
 */
package com.renlelio.mobileshieldinterface.utils;

public class HexByteOperator {
	
	private static final String HEX = "0123456789ABCDEF";

	private static void appendHex(StringBuffer sb, byte b) {
		// Masking with 0x0f after the shift drops the sign extension, so byte -1 becomes "FF".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	public static String fromHex(String hexString) {
		return new String(toByte(hexString));
	}

	public static byte[] toByte(String hexString) {
		// An odd length drops the last character, so "ABC" gives one byte.
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
					16).byteValue();
		return result;
	}

	public static String toHex(byte[] buf) {

		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	/**
	 * 字符串转换为十六进制
	 */
	public String toHex(String data) {
		byte[] byteData = data.getBytes();
		return toHex(byteData);
	}
}
