package com.evlevio.bestpayclient.plugin;

import android.util.Log;

import com.evlevio.bestpayclient.util.ByteEncoder;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * This plugin provides BASE64 encoding and decoding of JSON values.
 * 
 */
public class UtilPlugin extends Plugin {

	final static String TAG = "DroidHtml5-plugin-utilplugin";

	/**
	 * Executes the request and returns PluginResult.
	 * 
	 * @param action
	 *            The action to execute.
	 * @param args
	 *            JSONObject of arguments for the plugin.
	 * @return A PluginResult object with a status and message.
	 */
	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		if ("base64Encode".equals(action)) {
			return base64Encode(args);
		} else if ("base64Decode".equals(action)) {
			return base64Decode(args);
		} else {
			throw new ActionNotFoundException("App", action);
		}
	}

	/**
	 * BASE64编码
	 * 
	 * @param args
	 * @return
	 */
	private PluginResult base64Encode(JSONObject args) {
		String result = "";
		JSONObject object = new JSONObject();
		try {
			if (args != null) {
				Iterator iterator = args.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					String val = args.getString(key);
					String encode = ByteEncoder.encode(val.getBytes());
					object.put(key, encode);
				}
			}
			result = object.toString();
		} catch (Exception e) {
			Log.e(TAG, "编码出错了" + e.getMessage());
		}
		return new PluginResult(result);
	}

	/**
	 * BASE64解码
	 * 
	 * @param args
	 * @return
	 */
	private PluginResult base64Decode(JSONObject args) {
		String result = "";
		JSONObject object = new JSONObject();
		try {
			if (args != null) {
				Iterator iterator = args.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					String val = args.getString(key);
					byte[] buffer = ByteEncoder.decode(val);
					String bString = new String(buffer, "GBK");
					object.put(key, bString);
				}
			}
			result = object.toString();
		} catch (Exception e) {
			Log.e(TAG, "编码出错了" + e.getMessage());
		}
		return new PluginResult(result);
	}

}
