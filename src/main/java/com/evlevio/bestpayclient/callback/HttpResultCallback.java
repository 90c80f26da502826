/*
 * Delivers the parsed bean on success, while error and fail each pass only a string.
 */
package com.evlevio.bestpayclient.callback;

import com.evlevio.bestpayclient.dal.bean.HttpResult;

/**
 * HttpRequest的请求服务器请求结果回调
 * 
 * @param <T>
 *            回调中的请求结果类型，必须继承自HttpResult类
 */
public interface HttpResultCallback<T extends HttpResult> {

	public void success(T bean);

	public void error(String exp);

	public void fail(String msg);
}
