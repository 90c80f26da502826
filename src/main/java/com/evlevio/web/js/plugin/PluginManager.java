package com.evlevio.web.js.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.evlevio.web.js.IWebDroid;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 插件管理：按res/xml/plugins.xml登记的服务名创建插件，转发调用与生命周期
 */
public class PluginManager {

	private static PluginManager instance;

	private final IWebDroid webDroid;
	/** 服务名 -> 插件类名 */
	private final Map<String, String> pluginClasses = new HashMap<String, String>();
	/** 已创建的插件 */
	private final Map<String, IPlugin> plugins = new LinkedHashMap<String, IPlugin>();
	private Bundle savedInstanceState;

	public PluginManager(IWebDroid webDroid) {
		this.webDroid = webDroid;
		instance = this;
	}

	/** 最近创建的插件管理器（本地Http服务使用） */
	public static PluginManager getInstance() {
		return instance;
	}

	/** 读取res/xml/plugins.xml：&lt;plugin name="服务名" value="类名"/&gt; */
	public void loadPlugin() {
		Activity activity = webDroid.getWebContext();
		int id = activity.getResources().getIdentifier("plugins", "xml", activity.getPackageName());
		if (id == 0) {
			return;
		}
		XmlResourceParser parser = activity.getResources().getXml(id);
		try {
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
					pluginClasses.put(parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "value"));
				}
				event = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
	}

	private synchronized IPlugin getPlugin(String service) throws PluginNotFoundException {
		IPlugin plugin = plugins.get(service);
		if (plugin != null) {
			return plugin;
		}
		String className = pluginClasses.get(service);
		if (className == null) {
			throw new PluginNotFoundException(service);
		}
		try {
			plugin = (IPlugin) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new PluginNotFoundException(service);
		}
		plugin.setContext(webDroid);
		plugin.onCreate(savedInstanceState);
		plugins.put(service, plugin);
		return plugin;
	}

	public String exec(String service, String action, JSONObject args) throws PluginNotFoundException {
		PluginResult result = getPlugin(service).exec(action, args);
		return result == null ? null : result.getJSONString();
	}

	private synchronized IPlugin[] created() {
		return plugins.values().toArray(new IPlugin[plugins.size()]);
	}

	public void onCreate(Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
	}

	public void onStart() {
		for (IPlugin plugin : created()) {
			plugin.onStart();
		}
	}

	public void onRestart() {
		for (IPlugin plugin : created()) {
			plugin.onRestart();
		}
	}

	public void onResume() {
		for (IPlugin plugin : created()) {
			plugin.onResume();
		}
	}

	public void onPause() {
		for (IPlugin plugin : created()) {
			plugin.onPause();
		}
	}

	public void onStop() {
		for (IPlugin plugin : created()) {
			plugin.onStop();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		for (IPlugin plugin : created()) {
			plugin.onSaveInstanceState(outState);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		for (IPlugin plugin : created()) {
			plugin.onActivityResult(requestCode, resultCode, intent);
		}
	}

	public void onDestroy() {
		for (IPlugin plugin : created()) {
			plugin.onDestroy();
		}
		synchronized (this) {
			plugins.clear();
		}
		if (instance == this) {
			instance = null;
		}
	}
}
