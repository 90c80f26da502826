/*
 * Shows a short Android toast with the "text" argument through the context's web context and
 * answers with an empty result; the toast action runs the same code.
 */
package com.evlevio.web.js.plugin;

import com.evlevio.web.js.plugin.annotation.JSAction;

import org.json.JSONException;
import org.json.JSONObject;

public class Toast extends Plugin {

    @JSAction("makeText")
    public PluginResult makeText(JSONObject args) {

        try {
            String text = args.getString("text");
            // "duration" must be present, but the toast is always shown short
            args.getInt("duration");
            android.widget.Toast.makeText(context.getWebContext(), text, android.widget.Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing text or duration ends here, before any toast is shown.
            return PluginResult.newErrorPluginResult(e.getMessage());
        }

        return PluginResult.newEmptyPluginResult();

    }

    @JSAction("toast")
    public PluginResult toast(JSONObject args) {
        return makeText(args);
    }

}
