/*
 * Reports the context's server port as a decimal string, so 8080 becomes "8080", and passes the
 * context's token through unchanged.
 */
package com.evlevio.web.js.plugin;

import com.evlevio.web.js.plugin.annotation.JSAction;

import org.json.JSONObject;

public class WebServer extends Plugin {

    @JSAction("getPort")
    public PluginResult getPort(JSONObject args) {
        int port = context.getServerPort();
        return new PluginResult(Integer.toString(port));
    }

    @JSAction("getToken")
    public PluginResult getToken(JSONObject args) {
        String token = context.getToken();
        return new PluginResult(token);
    }

}
