/*
 * Hashes the params "source" string with the algorithm named in params "algorithm" and returns the
 * digest as lowercase hex. The only action is "digest". Any other action throws
 * ActionNotFoundException.
 */
package com.evlevio.bestpayclient.plugin;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDigest extends Plugin {

	public static String byte2HexStr(byte[] b)

	{

		String stmp = "";

		StringBuilder sb = new StringBuilder("");

		for (int n = 0; n < b.length; n++)

		{

			// The & 0xFF mask keeps negative bytes positive, so -1 becomes 255 and then "ff". A
			// single-digit result such as 10 becomes "a", which is padded to "0a", giving exactly
			// two characters per byte.
			stmp = Integer.toHexString(b[n] & 0xFF);

			sb.append((stmp.length() == 1) ? "0" + stmp : stmp);

		}

		return sb.toString().trim();

	}

	private PluginResult digest(final JSONObject params) {
		PluginResult pluginResult = null;

		try {
			String source = params.getString("source");
			String algorithm = params.getString("algorithm");
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance(algorithm);

			// The source is hashed as UTF-8 bytes, so "MD5" gives 16 bytes and 32 hex characters.
			byte[] res = md.digest(source.getBytes("utf-8"));

			String hexString = byte2HexStr(res);

			pluginResult = new PluginResult(hexString);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			pluginResult = PluginResult.newErrorPluginResult(e.getMessage());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			pluginResult = PluginResult.newErrorPluginResult(e.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			pluginResult = PluginResult.newErrorPluginResult(e.getMessage());
		}

		return pluginResult;
	}

	@Override
	public PluginResult exec(String action, JSONObject params)
			throws ActionNotFoundException {

		if ("digest".equals(action)) {
			return digest(params);
		} else {

			throw new ActionNotFoundException("MessageDigest", action);
		}
	}

}
