package com.evlevio.web.js.plugin;

import com.evlevio.web.js.plugin.net.OnRequestListener;

/**
 * JS接口请求的回调：返回内容交给onSuccess，出错交给onFailure
 */
abstract class JsCallback implements OnRequestListener {

	public abstract void onSuccess(Object result);

	public abstract void onFailure(Object error);

	@Override
	public void onResponse(String response) {
		onSuccess(response);
	}

	@Override
	public void onError(Exception error) {
		onFailure(error);
	}
}
