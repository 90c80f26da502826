/*
 * Hashes a JS-supplied string with a named java.security.MessageDigest algorithm and returns the
 * digest as lowercase hex. digest encodes the source as UTF-8, hashes it, and formats the bytes
 * with byte2HexStr.
 */
package com.evlevio.web.js.plugin;

import com.evlevio.web.js.plugin.annotation.JSAction;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现JS端的消息摘要算法
 */
public class MessageDigest extends Plugin {

	/**
	 * 将byte数组转换为16进制字符串
	 * 
	 * @param bytes
	 *            数组
	 */
	public static String byte2HexStr(final byte[] bytes) {
		final StringBuilder stringBuilder = new StringBuilder("");
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns the signed byte into 0 to 255, e.g. byte -1 becomes 255,
			// which is "ff".
			int v = bytes[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// Pads single-digit values to two characters, e.g. 10 is "a" and becomes "0a", so the
			// output is always twice the byte count.
			if (hv.length() == 1) {
				hv = "0" + hv;
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString().trim();
	}

	/**
	 * 生成数据摘要
	 * 
	 * @param args.source
	 *            源字符串 args.algorithm 算法名称
	 */
	@JSAction("digest")
	public PluginResult digest(final JSONObject args) {
		PluginResult result;
		try {
			final String source = args.getString("source");
			final String algorithm = args.getString("algorithm");
			// The algorithm name goes to getInstance as given, e.g. "MD5" or "SHA-256"; SHA-256
			// gives 32 bytes and so 64 hex characters. An unknown name ends in an error result.
			final java.security.MessageDigest digest = java.security.MessageDigest
					.getInstance(algorithm);
			final byte[] bytes = digest.digest(source.getBytes("utf-8"));
			final String hexStr = byte2HexStr(bytes);
			result = new PluginResult(hexStr);
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
			result = PluginResult.newErrorPluginResult(e.getMessage());
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
			result = PluginResult.newErrorPluginResult(e.getMessage());
		} catch (final JSONException e) {
			e.printStackTrace();
			// A missing source or algorithm key ends here with an error result.
			result = PluginResult.newErrorPluginResult(e.getMessage());
		}
		return result;
	}

}
