/*
 * Returns the location and product number held by the plugin context, each wrapped in a result
 * without conversion or checks.
 */
package com.evlevio.web.js.plugin;

import com.evlevio.web.js.plugin.annotation.JSAction;

import org.json.JSONObject;

public class User extends Plugin {

    @JSAction("getLocation")
    public PluginResult getLocation(JSONObject args) {
        return new PluginResult(context.getLocation());
    }

    @JSAction("getProduct")
    public PluginResult getProduct(JSONObject args) {
        return new PluginResult(context.getProductNo());
    }
}
