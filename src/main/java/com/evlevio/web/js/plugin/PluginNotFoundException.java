/*
 * A Throwable that carries the name of a plugin that could not be found; getMessage builds its
 * text on each call and points to plugins.xml.
 */
package com.evlevio.web.js.plugin;

public class PluginNotFoundException extends Throwable {
	private static final long serialVersionUID = 1L;
	private String pluginName;
	
	public PluginNotFoundException(String pluginName) {
		super();
		this.pluginName = pluginName;
	}
	
	@Override
	public String getMessage() {
		return "Plugin " + pluginName + "未找到,请检查plugins.xml是否配置";
	}
}
