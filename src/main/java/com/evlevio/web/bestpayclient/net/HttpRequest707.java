/*
 * Sends form-encoded POST requests and returns the server's reply as a string, or a hand-built
 * JSON-style error object when the HTTP status is not 200 or no usable network is found. Both
 * request methods check NetworkState.getState_Bestpay first and send nothing unless it reports
 * WIFI or MOBILE. httpRequest reports errors under ERRORCODE/ERRORMSG keys, while
 * httpRequestTwoCode posts to the caller's url and uses RESPONSECODE/RESPONSECONTENT keys.
 * getProxy only decides which error code a failed mobile request reports.
 */
package com.evlevio.web.bestpayclient.net;

import android.content.Context;

import com.evlevio.bestpayclient.dal.net.MyHttpClient_New;
import com.evlevio.web.bestpayclient.utils.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequest707 {

	public final static String TIME_OUT="-111111";

	public final static String SESSIONKEY_FAIL="010040"; //sessionkey失效，需要重新获取
	public final static String SUCCESS="000000"; //成功
	
	public static boolean sessionkey_fail = false;
	
	public static List<NameValuePair> oldParams;
	
	public static String ERRORCODE_CTNET = "990001";
	public static String ERRORCODE_NOMATCH = "990002";
	public static String ERRORCODE_NULL = "990003";
	/**
	 * Reported instead of the HTTP status when a non-200 reply arrives over mobile data with a
	 * system proxy set; the status then moves into the message, wrapped in parentheses.
	 */
	public static String ERRORCODE_707 = "707";

	
	/**
	 * Returns a host only when getState_Bestpay reports MOBILE and a default proxy host is set; on
	 * Wi-Fi, with no connection, or with no proxy it returns null. Callers here only test the
	 * result against null.
	 */
	public static HttpHost getProxy(Context context) {
		HttpHost proxyHost=null;
		if (NetworkState.getState_Bestpay(context) == NetworkState.MOBILE) {
			String proxyhost = android.net.Proxy.getDefaultHost();
			int proxyport = android.net.Proxy.getDefaultPort();
			if(proxyhost!=null){
				Log.d("lmn_proxy", "lmn_proxy:"+proxyhost+"|"+proxyport);
				proxyHost=new HttpHost(proxyhost,proxyport);
			}
		}
		return proxyHost;
	}
	
	public static String httpRequest(String url,List<NameValuePair> params, Context context) throws IOException {
		String getResult="";
		// Any other state, such as NONETWORK or NONETWORK_, skips the request entirely and yields
		// an ERRORCODE_NOMATCH object.
		if(NetworkState.getState_Bestpay(context) == NetworkState.WIFI || NetworkState.getState_Bestpay(context) == NetworkState.MOBILE){
				Log.d("bestpay", "bestpay_request:" + params.toString());
				// 固定地址，不使用传入的url
				String URL= "https://client.payment.example/MEPF_INF2/httppost";
				Log.d("bestpay", "bestpay_url:" + URL);
				
			    HttpPost httpPost = new HttpPost(URL);
				DefaultHttpClient httpClient = new MyHttpClient_New(context);

			    // Connect timeout is 60 seconds and read timeout 40 seconds; both must be set on
			    // the client params before execute runs.
			    HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 60000);
				HttpConnectionParams.setSoTimeout(httpClient.getParams(), 40000);
				
				httpPost.setHeader("Accept-Encoding", "identity");
				// Params are encoded in UTF-8 and must not be null, since the log call above
				// already calls toString on them.
				HttpEntity requestEntity = new UrlEncodedFormEntity(
				params, HTTP.UTF_8);
				httpPost.setEntity(requestEntity);
				
				try {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				// Only status 200 counts as success; any other status, including other 2xx codes,
				// builds an error object and the body is never read.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					getResult = EntityUtils.toString(httpEntity);
					Log.d("bestpay", "bestpay_response:" + getResult);
					httpClient.getConnectionManager().shutdown();	
				}else{
					// Example: a 502 on mobile data through a proxy gives
					// {"ERRORCODE":"707","ERRORMSG":"(502)"}, while the same 502 without a proxy,
					// or on Wi-Fi, gives ERRORCODE "502" with the retry message.
					if (NetworkState.getState_Bestpay(context) == NetworkState.MOBILE) {
						if(getProxy(context)!=null){
							String errorcode = ERRORCODE_707;
							getResult = "{\"ERRORCODE\":\"" + errorcode
									+ "\",\"ERRORMSG\":\"" + "(" + httpResponse.getStatusLine().getStatusCode() + ")"
									 + "\"}";
						}else{
							getResult = "{\"ERRORCODE\":\"" + httpResponse.getStatusLine().getStatusCode()
									+ "\",\"ERRORMSG\":\"" + "返回的数据位空，请重试。"
									 + "\"}";
						}
						
					}else{
						getResult = "{\"ERRORCODE\":\"" + httpResponse.getStatusLine().getStatusCode()
								+ "\",\"ERRORMSG\":\"" + "返回的数据位空，请重试。"
								 + "\"}";
					}
				}
				} finally {
					// Runs on success, on an error status and when execute throws, so the
					// connection manager is shut down on every path while an IOException still
					// reaches the caller.
					httpClient.getConnectionManager().shutdown();
				}
		}else{
			getResult="{\"ERRORCODE\":\"" + ERRORCODE_NOMATCH
					+ "\",\"ERRORMSG\":\"" + "无网络连接，请设置网络。"
					 + "\"}";
		}
		return getResult;
	}
	
	
	/**
	 * Same flow as httpRequest, but the target is the url argument and the error keys differ, so
	 * callers must parse the key set of the method they call.
	 */
	public static String httpRequestTwoCode(String url,List<NameValuePair> params, Context context) throws IOException {
		String getResult="";
		if(NetworkState.getState_Bestpay(context) == NetworkState.WIFI || NetworkState.getState_Bestpay(context) == NetworkState.MOBILE){
				Log.d("bestpay", "bestpay_request:" + params.toString());
				String URL= url;
				Log.d("bestpay", "bestpay_url:" + URL);
				
			    HttpPost httpPost = new HttpPost(URL);
				DefaultHttpClient httpClient = new MyHttpClient_New(context);

			    HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 60000);
				HttpConnectionParams.setSoTimeout(httpClient.getParams(), 40000);
				
				
				httpPost.setHeader("Accept-Encoding", "identity");
				HttpEntity requestEntity = new UrlEncodedFormEntity(
				params, HTTP.UTF_8);
				httpPost.setEntity(requestEntity);
				
				try {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					getResult = EntityUtils.toString(httpEntity);
					Log.d("bestpay", "bestpay_response:" + getResult);
					httpClient.getConnectionManager().shutdown();	
				}else{
					if (NetworkState.getState_Bestpay(context) == NetworkState.MOBILE) {
						if(getProxy(context)!=null){
							String errorcode = ERRORCODE_707;
							getResult = "{\"RESPONSECODE\":\"" + errorcode
									+ "\",\"RESPONSECONTENT\":\"" + "(" + httpResponse.getStatusLine().getStatusCode() + ")"
									 + "\"}";
						}else{
							getResult = "{\"RESPONSECODE\":\"" + httpResponse.getStatusLine().getStatusCode()
									+ "\",\"RESPONSECONTENT\":\"" + "返回的数据位空，请重试。"
									 + "\"}";
						}
						
					}else{
						getResult = "{\"RESPONSECODE\":\"" + httpResponse.getStatusLine().getStatusCode()
								+ "\",\"RESPONSECONTENT\":\"" + "返回的数据位空，请重试。"
								 + "\"}";
					}
				}
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
		}else{
			getResult="{\"RESPONSECODE\":\"" + ERRORCODE_NOMATCH
					+ "\",\"RESPONSECONTENT\":\"" + "无网络连接，请设置网络。"
					 + "\"}";
		}
		return getResult;
	}
}
