package com.evlevio.bestpayclient.plugin;

import org.json.JSONObject;

/**
 * This class exposes methods in Bestpay that return some user properties.
 */
public class User extends Plugin {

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
		if ("getProduct".equals(action)) {
			return getProduct(args);
		}else if ("getLocation".equals(action)) {
			return getLocation(args);
		}else{
			throw new ActionNotFoundException("User",action);
		}
	}

	private PluginResult getLocation(JSONObject args) {
		return new PluginResult(context.getLocation());
	}

	private PluginResult getProduct(JSONObject args) {
		return new PluginResult(context.getProductNo());
	}
}
