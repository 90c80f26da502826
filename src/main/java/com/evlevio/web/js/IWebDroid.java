package com.evlevio.web.js;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

import java.util.Hashtable;

/**
 * HTML5容器（Activity或Fragment）提供给插件的接口
 */
public interface IWebDroid {

	public void setTopTitle(String title);

	public void setTopTitleBackground(int background);

	public void setTopTitleBackground(Drawable drawable);

	public void setTopBarImage(String imageName);

	public void showTopBarImage();

	public void hideTopBarImage();

	public void setTopBarCallback(String topBarCallback);

	public void setBound(boolean bound);

	public void checkUpdate(String url);

	public void setParamsHashTable(Hashtable<String, String> paramsHashtable);

	public void setExecWhenReturnAndAppearJSFunc(String jsFuncString);

	public String getAppHome();

	public String getProductNo();

	public String getLocation();

	public PluginCheckUpdate getCheckUpdate();

	public PluginCheckUpdate getOnPayCheckUpdate();

	public String getAppName();

	public String getAppID();

	public Activity getWebContext();

	public int getServerPort();

	public String getToken();

	public String getAppKey();

	public String getAppVersion();

	public String getAppLocalUri();

	public void startActivityForResult(Intent intent, int requestCode);
}
