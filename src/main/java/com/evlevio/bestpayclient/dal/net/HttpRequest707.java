/*
 * Provides the second-attempt versions of HttpRequest's two methods, which HttpRequest calls when
 * a proxied mobile request returns a non-200 status. Both methods post the same UTF-8 form with
 * the same timeouts and never set a proxy route themselves. httpRequest always posts to its fixed
 * default endpoint and ignores its url argument, while httpRequestTwoCode posts to the url it is
 * given. If this attempt also fails while a mobile proxy is still configured, the reply carries
 * ERRORCODE_707 with the HTTP status in parentheses, so callers can tell a failed retry from a
 * plain failure.
 */
package com.evlevio.bestpayclient.dal.net;

import android.content.Context;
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
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequest707 {
	/**
	 * Codes matching HttpRequest's constants; only ERRORCODE_NOMATCH and ERRORCODE_707 are written
	 * by the methods below.
	 */
	public static String ERRORCODE_CTNET = "990001";
	public static String ERRORCODE_NOMATCH = "990002";// 无网络连接。
	public static String ERRORCODE_NULL = "990003";
	public static String ERRORCODE_707 = "707";
	public static List<NameValuePair> oldParams;
	public static boolean sessionkey_fail = false;
	public static final String SESSIONKEY_FAIL = "010040";// SESSIONKEY无效
	public static final String SUCCESS = "000000";
	public static final String TIME_OUT = "-111111";

	/**
	 * Applies the same rule as HttpRequest.getProxy, but here it only decides which error string
	 * to build and does not route the request.
	 */
	public static HttpHost getProxy(Context context){
		if(NetworkState.getState_Bestpay(context)==NetworkState.MOBILE){
			String proxyHost = Proxy.getDefaultHost();
			int    proxyPort = Proxy.getDefaultPort();
			if(proxyHost != null){
				Log.d("net_proxy", "net_proxy:"+proxyHost+"|"+proxyPort);
				return new HttpHost(proxyHost, proxyPort);
			}
		}
		return null;
	}
	
	
	//请求服务器数据，始终使用缺省的URl，不经过代理
		public  static String httpRequest(String url, List<NameValuePair> params, Context context) throws IOException {
			// Because url is never read, HttpRequest.httpRequest's retry reaches testUrl whatever
			// endpoint the first attempt used.
			String resault = "";
			//测试链接网络
			if(NetworkState.getState_Bestpay(context)==NetworkState.WIFI || NetworkState.getState_Bestpay(context)==NetworkState.MOBILE){
				String testUrl="https://client.payment.example/MEPF_INF2/httppost";
				Log.d("payclient", "payclient_url:"+testUrl);
				HttpPost request = new HttpPost(testUrl);
				
				// A fresh client is made per call and shut down in the finally block; IOExceptions
				// propagate after that shutdown.
				DefaultHttpClient httpClient = new MyHttpClient_New(context);
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(1000*60));
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(1000*40));
				
						 request.setHeader("Accept-Encoding", "identity");// 设定不使用gzip
				//设置utf-8
				HttpEntity entity = new UrlEncodedFormEntity(params,HTTP.UTF_8);	
				request.setEntity(entity);
				try {
				//发送数据到服务器
				HttpResponse httpResponse = httpClient.execute(request);
				//获取返回数据
				HttpEntity resEntity = httpResponse.getEntity();
				//获取响应码
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if(statusCode==HttpStatus.SC_OK){
					resault = EntityUtils.toString(resEntity);
					Log.d("payclient", "payclient_response:"+resault);
					httpClient.getConnectionManager().shutdown();
				}else{
					// Checked after the response: a proxy still configured on a mobile network
					// turns the failure into code 707.
					if(NetworkState.getState_Bestpay(context)==NetworkState.MOBILE){
						HttpHost checkproxy=getProxy(context);
						if(checkproxy!=null){//存在代理时返回707错误码
							// For example, a 503 while a proxy is set gives
							// {"ERRORCODE":"707","ERRORMSG":"(503)"}.
							resault = "{\"ERRORCODE\":\"" + ERRORCODE_707 + "\",\"ERRORMSG\":\"("+httpResponse.getStatusLine().getStatusCode()+")\"}";
						}else{
							// Without a proxy, the raw HTTP status becomes the code, the same as
							// in HttpRequest.
							resault = "{\"ERRORCODE\":\"" + httpResponse.getStatusLine().getStatusCode() + "\",\"ERRORMSG\":\"返回的数据位空，请重试。\"}";
						}
					}else{
						resault = "{\"ERRORCODE\":\"" + httpResponse.getStatusLine().getStatusCode() + "\",\"ERRORMSG\":\"返回的数据位空，请重试。\"}";
					}
				}
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}else{
				// No active Wi-Fi or mobile network gives code 990002, and nothing is sent.
				resault = "{\"ERRORCODE\":\"" + ERRORCODE_NOMATCH + "\",\"ERRORMSG\":\"无网络连接，请设置网络。\"}";
			}
			
			return resault;
		}
		
		
		//请求二维码条形码服务器数据，不经过代理
				public static String httpRequestTwoCode(String url, List<NameValuePair> params, Context context) throws IOException {
					// Unlike httpRequest above, url has no default and must parse as a URI,
					// because HttpPost parses it; HttpRequest.httpRequestTwoCode always passes one
					// that is already filled in.
					String resault = "";
					//测试链接网络
					if(NetworkState.getState_Bestpay(context)==NetworkState.WIFI || NetworkState.getState_Bestpay(context)==NetworkState.MOBILE){
						Log.d("payclient", "payclient_url:"+url);
						HttpPost request = new HttpPost(url);
						DefaultHttpClient httpClient = new MyHttpClient_New(context);
						httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(1000*60));
						httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(1000*40));
						
						request.setHeader("Accept-Encoding", "identity");//设定不使用gzip
						//设置utf-8
						HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);	
						request.setEntity(entity);
						try {
						//发送数据到服务器
						HttpResponse httpResponse = httpClient.execute(request);
						//获取返回数据
						HttpEntity resEntity = httpResponse.getEntity();
						//获取响应码
						int statusCode = httpResponse.getStatusLine().getStatusCode();
						if(statusCode==HttpStatus.SC_OK){
							resault = EntityUtils.toString(resEntity);
							Log.d("payclient", "payclient_response:"+resault);
							httpClient.getConnectionManager().shutdown();
						}else{
							if(NetworkState.getState_Bestpay(context)==NetworkState.MOBILE){
								HttpHost checkproxy=getProxy(context);
								if(checkproxy!=null){//存在代理时返回707错误码
									// For example, a 500 while a proxy is set gives
									// {"RESPONSECODE":"707","RESPONSECONTENT":"(500)"}.
									resault = "{\"RESPONSECODE\":\"" + ERRORCODE_707 + "\",\"RESPONSECONTENT\":\"("+httpResponse.getStatusLine().getStatusCode()+")\"}";
								}else{
									resault = "{\"RESPONSECODE\":\"" + httpResponse.getStatusLine().getStatusCode() + "\",\"RESPONSECONTENT\":\"返回的数据位空，请重试。\"}";
								}
							}else{
								resault = "{\"RESPONSECODE\":\"" + httpResponse.getStatusLine().getStatusCode() + "\",\"RESPONSECONTENT\":\"返回的数据位空，请重试。\"}";
							}
							
						}
						} finally {
							httpClient.getConnectionManager().shutdown();
						}
					}else{
						resault = "{\"RESPONSECODE\":\"" + ERRORCODE_NOMATCH + "\",\"RESPONSECONTENT\":\"无网络连接，请设置网络。\"}";
					}
					
					return resault;
				}

}
