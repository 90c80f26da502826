package com.evlevio.web.js.webpage;

import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步调用时页面通过 nintf 保存命令与参数，随后跳转 bestpayhtml://...id=&lt;id&gt;，
 * 由WebViewClient按id取出（取一次即删除）
 */
public class AppJavaInterface {

	private static final Map<String, String> cmds = new HashMap<String, String>();
	private static final Map<String, String> args = new HashMap<String, String>();

	/** 保存一次调用：cmd为{"service":..,"action":..}，arg为参数JSON */
	@JavascriptInterface
	public void set(String id, String cmd, String arg) {
		synchronized (cmds) {
			cmds.put(id, cmd);
			args.put(id, arg);
		}
	}

	@JavascriptInterface
	public void setCmd(String id, String cmd) {
		synchronized (cmds) {
			cmds.put(id, cmd);
		}
	}

	@JavascriptInterface
	public void setArg(String id, String arg) {
		synchronized (cmds) {
			args.put(id, arg);
		}
	}

	public static String getCmdOnce(String id) {
		synchronized (cmds) {
			return cmds.remove(id);
		}
	}

	public static String getArgOnce(String id) {
		synchronized (cmds) {
			String arg = args.remove(id);
			return arg == null || arg.length() == 0 ? "{}" : arg;
		}
	}
}
