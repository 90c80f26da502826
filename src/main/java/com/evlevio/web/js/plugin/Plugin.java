package com.evlevio.web.js.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.evlevio.web.js.IWebDroid;
import com.evlevio.web.js.plugin.annotation.JSAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 插件基类：exec按@JSAction的名称找到方法并调用
 */
public abstract class Plugin implements IPlugin {

	protected IWebDroid context;

	@Override
	public PluginResult exec(String action, JSONObject json) {
		for (Class<?> cls = getClass(); cls != null && cls != Plugin.class; cls = cls.getSuperclass()) {
			for (Method method : cls.getDeclaredMethods()) {
				JSAction jsAction = method.getAnnotation(JSAction.class);
				if (jsAction == null || !jsAction.value().equals(action)) {
					continue;
				}
				try {
					method.setAccessible(true);
					Object ret = method.getParameterTypes().length == 0 ? method.invoke(this)
							: method.invoke(this, json);
					return ret instanceof PluginResult ? (PluginResult) ret : PluginResult.newEmptyPluginResult();
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					cause.printStackTrace();
					return PluginResult.newErrorPluginResult(cause);
				} catch (Exception e) {
					e.printStackTrace();
					return PluginResult.newErrorPluginResult(e);
				}
			}
		}
		return PluginResult.newErrorPluginResult("Action " + action + " of plugin "
				+ getClass().getSimpleName() + " not found");
	}

	@Override
	public void setContext(IWebDroid webContext) {
		this.context = webContext;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
