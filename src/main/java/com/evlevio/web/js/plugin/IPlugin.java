/*
 * Defines the contract for JS plugins: exec runs a named action with JSON arguments, and the
 * remaining methods receive the host activity's lifecycle callbacks and web context.
 */
package com.evlevio.web.js.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.evlevio.web.js.IWebDroid;

import org.json.JSONObject;

public interface IPlugin {
	/**
	 * JSON key names for the target service, action name and argument object.
	 */
	static final String SERVICE = "service";
	static final String ACTION = "action";
	static final String ARGS = "args";

	public PluginResult exec(String action, JSONObject json);

	public void onDestroy();

	public void onRestart();

	public void onCreate(final Bundle savedInstanceState);

	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent);

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onSaveInstanceState(final Bundle outState);

	public void setContext(IWebDroid webContext);

}
