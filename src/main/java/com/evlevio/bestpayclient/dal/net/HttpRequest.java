/*
 * Posts URL-encoded UTF-8 form parameters to a payment server and returns either the response body
 * or a JSON-shaped error string. Each call first asks NetworkState.getState_Bestpay whether Wi-Fi
 * or mobile is active, and returns a no-network error without sending when neither is. On a mobile
 * connection with a system default proxy, the request goes through that proxy. A non-200 status in
 * that case hands the same parameters to HttpRequest707 for a second attempt that sets no proxy
 * itself. httpRequest builds errors with ERRORCODE/ERRORMSG keys and httpRequestTwoCode with
 * RESPONSECODE/RESPONSECONTENT, so callers must parse the shape that matches the method they
 * called.
 */
package com.evlevio.bestpayclient.dal.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;

import com.evlevio.bestpayclient.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
	/**
	 * Codes that callers compare against the ERRORCODE or RESPONSECODE value; ERRORCODE_NOMATCH is
	 * the one both request methods write themselves.
	 */
	public static String ERRORCODE_CTNET = "990001";
	public static String ERRORCODE_NOMATCH = "990002";// 无网络连接。
	public static String ERRORCODE_NULL = "990003";
	public static String ERRORCODE_707 = "707";
	public static List<NameValuePair> oldParams;
	public static final String OPERATE_TIMEOUT = "000325";// 操作超时
	public static boolean sessionkey_fail = false;
	public static final String SESSIONKEY_FAIL = "010040";// SESSIONKEY无效
	public static final String SUCCESS = "000000";
	public static final String TIMEOUT = "019999";

	/**
	 * Returns the system default proxy only when the active network is mobile and a default host
	 * is set. On Wi-Fi, with no network, or with no host configured it returns null, which the
	 * callers treat as "send directly".
	 */
	public static HttpHost getProxy(Context context) {
		if (NetworkState.getState_Bestpay(context) == NetworkState.MOBILE) {
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			if (proxyHost != null) {
				Log.d("net_proxy", "net_proxy:" + proxyHost + "|" + proxyPort);
				return new HttpHost(proxyHost, proxyPort);
			}
		}
		return null;
	}

	// 请求服务器数据
	public static String httpRequest(String url, List<NameValuePair> params, Context context) throws IOException {
		// Each return path sets this either to the body or to an error string. IOExceptions from
		// execute or from reading the body propagate to the caller after the finally block shuts
		// the client down.
		String resault = "";
		// 测试链接网络
		if (NetworkState.getState_Bestpay(context) == NetworkState.WIFI || NetworkState.getState_Bestpay(context) == NetworkState.MOBILE) {
			Log.d("payclient", "payclient_request:" + params.toString());
			Log.d("sys", "request:" + params.toString());
			
			String testUrl = "https://client.payment.example/MEPF_INF2/httppost";
			// 如果url为空就会调用缺省的URl请求数据
			if (url == null || url.equals("")) {
				// A null or empty url falls back to the fixed default endpoint, so callers may
				// pass null to reach it.
				url = testUrl;
			}
			Log.d("payclient", "payclient_url:" + url);
			HttpPost request = new HttpPost(url);

			// 获取版本号（结果未使用）
			try {
				// A failed package lookup is only printed and never stops the request.
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packInfo = packageManager.getPackageInfo("com.evlevio.bestpayclient", PackageManager.GET_SIGNATURES);
				packInfo.versionName.toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// A new client is built on every call, and its connection manager is shut down in the
			// finally block, so no connection is reused between calls.
			DefaultHttpClient httpClient = new MyHttpClient_New(context);
			// Allows 60 000 ms to connect and 40 000 ms of socket inactivity before a read times
			// out; both methods here and in HttpRequest707 use the same values.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(1000 * 60));
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(1000 * 40));

			request.setHeader("Accept-Encoding", "identity");// 设定不使用gzip
			
			// 设置utf-8
			HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(entity);
			// The proxy is read once, before sending; it becomes both the default route parameter
			// and the execute target.
			HttpHost proxy = getProxy(context);
			// 发送数据到服务器
			try {
			HttpResponse httpResponse;
			if (proxy != null) {
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(proxy, request);// 经过代理发送
			} else {
				httpResponse = httpClient.execute(request);
			}
			// 获取返回数据
			HttpEntity resEntity = httpResponse.getEntity();
			// 获取响应码
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// Only status 200 counts as success; any other status, including other 2xx codes, goes
			// to the fallback below.
			if (statusCode == HttpStatus.SC_OK) {
				resault = EntityUtils.toString(resEntity);
				Log.d("payclient", "payclient_response:" + resault);
				httpClient.getConnectionManager().shutdown();
			} else {
				// Network type and proxy are read again after the response, so if the device has
				// moved to Wi-Fi in the meantime, no retry happens.
				if (NetworkState.getState_Bestpay(context) == NetworkState.MOBILE) {
					HttpHost checkproxy = getProxy(context);
					if (checkproxy != null) {// 走代理时，改用HttpRequest707重新请求
						// The retry's result is returned as is. For example, a 502 through the
						// proxy leads to a second POST to HttpRequest707's fixed endpoint, which
						// ignores the url passed here; if that also fails with a proxy still set,
						// ERRORCODE is 707.
						resault = HttpRequest707.httpRequest(url, params, context);
					} else {
						// The code is the raw HTTP status, not a server code; for example, a 404
						// gives {"ERRORCODE":"404","ERRORMSG":...}.
						resault = "{\"ERRORCODE\":\"" + httpResponse.getStatusLine().getStatusCode() + "\",\"ERRORMSG\":\"返回的数据位空，请重试。\"}";
					}
				} else {
					resault = "{\"ERRORCODE\":\"" + httpResponse.getStatusLine().getStatusCode() + "\",\"ERRORMSG\":\"返回的数据位空，请重试。\"}";
				}
			}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		} else {
			// No active Wi-Fi or mobile network means nothing is sent and ERRORCODE is 990002.
			resault = "{\"ERRORCODE\":\"" + ERRORCODE_NOMATCH + "\",\"ERRORMSG\":\"无网络连接，请设置网络。\"}";
		}

		return resault;
	}

	// 请求二维码条形码服务器数据
	public static String httpRequestTwoCode(String url, List<NameValuePair> params, Context context) throws IOException {
		// Follows the same flow as httpRequest, but with a different default endpoint, no package
		// lookup, RESPONSECODE/RESPONSECONTENT keys in its error strings, and
		// HttpRequest707.httpRequestTwoCode as the retry.
		String resault = "";
		// 测试链接网络
		if (NetworkState.getState_Bestpay(context) == NetworkState.WIFI || NetworkState.getState_Bestpay(context) == NetworkState.MOBILE) {
			Log.d("payclient", "payclient_request:" + params.toString());
			Log.d("sys", "request:" + params.toString());
			String testUrl = "https://barcode.payment.example:8929/BarcodeFront";
			// 如果url为空就会调用缺省的URl请求数据
			if (url == null || url.equals("")) {
				url = testUrl;
			}
			Log.d("payclient", "payclient_url:" + url);
			HttpPost request = new HttpPost(url);

			DefaultHttpClient httpClient = new MyHttpClient_New(context);
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(1000 * 60));
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(1000 * 40));

			request.setHeader("Accept-Encoding", "identity");// 设定不使用gzip
			// 设置utf-8
			HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(entity);
			HttpHost proxy = getProxy(context);
			// 发送数据到服务器
			try {
			HttpResponse httpResponse;
			if (proxy != null) {
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(proxy, request);// 经过代理发送
			} else {
				httpResponse = httpClient.execute(request);
			}
			// 获取返回数据
			HttpEntity resEntity = httpResponse.getEntity();
			// 获取响应码
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				resault = EntityUtils.toString(resEntity);
				Log.d("payclient", "payclient_response:" + resault);
				httpClient.getConnectionManager().shutdown();
			} else {
				if (NetworkState.getState_Bestpay(context) == NetworkState.MOBILE) {
					HttpHost checkproxy = getProxy(context);
					if (checkproxy != null) {// 走代理时，改用HttpRequest707重新请求
						// url has already been replaced by the default when the caller passed null
						// or empty, so this retry always gets a filled-in url, and unlike the
						// other retry it uses it.
						resault = HttpRequest707.httpRequestTwoCode(url, params, context);
					} else {
						resault = "{\"RESPONSECODE\":\"" + httpResponse.getStatusLine().getStatusCode() + "\",\"RESPONSECONTENT\":\"返回的数据位空，请重试。\"}";
					}
				} else {
					resault = "{\"RESPONSECODE\":\"" + httpResponse.getStatusLine().getStatusCode() + "\",\"RESPONSECONTENT\":\"返回的数据位空，请重试。\"}";
				}

			}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		} else {
			// The same no-network code 990002, under RESPONSECODE.
			resault = "{\"RESPONSECODE\":\"" + ERRORCODE_NOMATCH + "\",\"RESPONSECONTENT\":\"无网络连接，请设置网络。\"}";
		}

		return resault;
	}

}
