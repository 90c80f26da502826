/*
 * Plugin whose exec returns null for every action, doing no work.
 */
package com.evlevio.web.js.plugin;

import org.json.JSONObject;

public class Signature extends Plugin {

    @Override
    public PluginResult exec(String action, JSONObject args) {
        return null;
    }
}
