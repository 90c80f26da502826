package com.evlevio.bestpayclient.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.volley.toolbox.HurlStack;

/**
 * The server setting "bestpay_url" (default preferences, see ApplicationVar.getServerUrl). Where it
 * is set, requests go to its origin (scheme, host and port) and keep their own path and query.
 */
public class ServerUrl implements HurlStack.UrlRewriter {

	private final Context context;

	public ServerUrl(Context context) {
		this.context = context;
	}

	@Override
	public String rewriteUrl(String originalUrl) {
		return rewrite(context, originalUrl);
	}

	/** scheme://host[:port] of the bestpay_url setting, or null when it is not set. */
	public static String origin(Context context) {
		if (context == null) {
			return null;
		}
		String setting = PreferenceManager.getDefaultSharedPreferences(context).getString("bestpay_url", "");
		int start = setting.indexOf("://");
		if (start < 0) {
			return null;
		}
		int end = setting.indexOf('/', start + 3);
		return end < 0 ? setting : setting.substring(0, end);
	}

	/** url sent to the origin of bestpay_url, with its path kept; url itself when the setting is not set. */
	public static String rewrite(Context context, String url) {
		String origin = origin(context);
		if (origin == null || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		if (start < 0) {
			return url;
		}
		int end = url.indexOf('/', start + 3);
		int query = url.indexOf('?', start + 3);
		if (query >= 0 && (end < 0 || query < end)) {
			end = query;
		}
		return end < 0 ? origin : origin + url.substring(end);
	}
}
