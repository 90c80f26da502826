package com.evlevio.bestpayclient.plugin;

import org.json.JSONObject;

/**
 * This plugin provides some parameters of internal appWebServer.
 * 
 */
public class WebServer extends Plugin {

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
		if ("getPort".equals(action)) {
			return getPort(args);
		} else if ("getToken".equals(action)) {
			return getToken(args);
		} else {
			throw new ActionNotFoundException("WebServer", action);
		}
	}

	private PluginResult getToken(JSONObject args) {
		String token = context.getToken();
		return new PluginResult(token);
	}

	private PluginResult getPort(JSONObject args) {
		int serverPort = context.getServerPort();
		return new PluginResult(Integer.toString(serverPort));
	}
}
