/*
 * Base64-transforms every value of the argument object and returns a JSON object with the same
 * keys; null arguments give "{}". Any failure is logged and the result becomes an empty string,
 * even if some keys were already converted.
 */
package com.evlevio.web.js.plugin;

import android.util.Base64;

import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.annotation.JSAction;

import java.util.Iterator;

import org.json.JSONObject;

public class UtilPlugin extends Plugin {

    final static String TAG = "DroidHtml5-plugin-utilplugin";

    @JSAction("base64Decode")
    public PluginResult base64Decode(JSONObject args) {

        String data = "";
        JSONObject ret = new JSONObject();
        try {
            if (args != null) {
                Iterator iterator = args.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value = args.getString(key);
                    // Decoded bytes are read as GBK text, so the input must be GBK bytes before
                    // Base64.
                    ret.put(key, new String(Base64.decode(value, Base64.DEFAULT), "GBK"));
                }
            }
            data = ret.toString();
        } catch (Exception e) {
            Log.e(TAG, "编码出错了" + e.getMessage());
        }
        return new PluginResult(data);
    }


    @JSAction("base64Encode")
    public PluginResult base64Encode(JSONObject args) {

        String data = "";
        JSONObject ret = new JSONObject();
        try {
            if (args != null) {
                Iterator iterator = args.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value = args.getString(key);
                    // Uses the platform default charset, and Base64.DEFAULT wraps lines and
                    // appends a newline, so "abc" becomes "YWJj\n".
                    ret.put(key, Base64.encodeToString(value.getBytes(), Base64.DEFAULT));
                }
            }
            data = ret.toString();
        } catch (Exception e) {
            Log.e(TAG, "编码出错了" + e.getMessage());

        }
        return new PluginResult(data);
    }
}
