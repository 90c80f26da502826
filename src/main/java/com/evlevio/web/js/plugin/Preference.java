/*
 * Stores and reads string values for the JavaScript bridge in a private SharedPreferences file, so
 * put and get only meet when both name the same file. Both actions build that name the same way:
 * the app name from the plugin context, plus "_" and the optional "prefname" argument when it is
 * non-empty. A missing required argument makes the JSON lookup throw, which comes back as an error
 * result carrying the exception message.
 */
package com.evlevio.web.js.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevio.web.js.plugin.annotation.JSAction;

import org.json.JSONException;
import org.json.JSONObject;

public class Preference extends Plugin {

    @JSAction("get")
    public PluginResult get(JSONObject args) {

        String errMsg = null;
        try {
            // Both "key" and "defValue" must be present; defValue is returned when the key has no
            // stored entry.
            String key = args.getString("key");
            String defValue = args.getString("defValue");
            String prefname = null;

            if (args.has("prefname")) {
                prefname = args.getString("prefname");
            }

            // For app name "demo", prefname "user" gives the file "demo_user", while an absent or
            // empty prefname gives "demo".
            String prefix = context.getAppName();

            if (prefname != null && !prefname.equals("")) {
                prefix = prefix + "_" + prefname;
            }

            SharedPreferences sp = context.getWebContext()
                    .getSharedPreferences(prefix, Context.MODE_PRIVATE);

            String data = sp.getString(key, defValue);
            return new PluginResult(data);
        } catch (JSONException e) {
            errMsg = e.getMessage();
            e.printStackTrace();
            return new PluginResult(errMsg, PluginResult.Status.ERROR);
        }

    }

    @JSAction("put")
    public PluginResult put(JSONObject args) {
        String errMsg = null;
        try {
            String key = args.getString("key");
            String value = args.getString("value");
            String prefname = null;

            if (args.has("prefname")) {
                prefname = args.getString("prefname");
            }

            String prefix = context.getAppName();

            if (prefname != null && !prefname.equals("")) {
                prefix = prefix + "_" + prefname;
            }

            SharedPreferences sp = context.getWebContext()
                    .getSharedPreferences(prefix, Context.MODE_PRIVATE);

            SharedPreferences.Editor sped = sp.edit();
            sped.putString(key, value);
            // commit writes synchronously, so a get issued right after this call sees the new
            // value.
            sped.commit();
            return new PluginResult("ok");
        } catch (JSONException e) {
            errMsg = e.getMessage();
            e.printStackTrace();
            return new PluginResult(errMsg, PluginResult.Status.ERROR);
        }
    }

}
