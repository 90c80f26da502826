package com.evlevio.bestpayclient.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin that shows Android toast messages.
 */
public class Toast extends Plugin {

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
		if ("makeText".equals(action)) {
			return makeText(args);
		}else{
			throw new ActionNotFoundException("Toast",action);
		}
	}

	private PluginResult makeText(JSONObject args) {
		try {
			String text = args.getString("text");
			int duration = args.getInt("duration");
			android.widget.Toast.makeText(context, text, duration).show();
		} catch (JSONException e) {
			e.printStackTrace();
			return PluginResult.newErrorPluginResult(e.getMessage());
		}
		return PluginResult.newEmptyPluginResult();
	}
}
