/*
 * Posts form parameters over HTTP and returns the reply body as a string, or a small JSON error
 * string built locally when there is no usable network or the server answers with a non-200
 * status. NetworkState.getState_Bestpay gates both requests: only states 1 and 2 go online. In
 * state 1, getProxy also looks up the system proxy so a gateway failure can be reported with its
 * own code. The two request methods share the same flow and differ only in target address and in
 * the key names of the JSON errors they build.
 */
package com.evlevio.bestpayclient.net;

import android.content.Context;
import android.net.Proxy;

import com.evlevio.bestpayclient.dal.net.MyHttpClient_New;
import com.evlevio.log.Logger;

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

public class HttpRequest707
{
	/**
	 * Result codes are public constants for other classes; of these, the methods here put only
	 * ERRORCODE_NOMATCH and ERRORCODE_707 into their own replies.
	 */
	public static final String TIME_OUT = "-111111";
	public static List<NameValuePair> oldParams;
	public static boolean sessionkey_fail = false;
	public static final String SUCCESS = "000000";
	public static final String SESSIONKEY_FAIL = "010040";
    /**sdk发送对服务器通讯异常处理*/
	public static String ERRORCODE_CTNET = "990001";
    /**内部提供连接错误代码*/
	public static String ERRORCODE_NOMATCH = "990002";
    /**内部无返回错误代码*/
	public static String ERRORCODE_NULL = "990003";
    /**搜索wap代理失败代码*/
	public static String ERRORCODE_707 = "707";


    /**得到需要在http请求上设置的代理服务器信息*/
	public static HttpHost getProxy(Context con) {
		// Returns a host only in network state 1 with a system default proxy host set; in any
		// other case it gives null.
		if (NetworkState.getState_Bestpay(con)== 1) {
			String ip = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			if (ip != null) {
                Logger.notice("lmn_proxy", "lmn_proxy:" + ip + "|" + port);
                return new HttpHost(ip, port);
			}
		}
		return null;
	}

	/**
	 * 连接Server并以POST方式发送参数
	 * 此方法会验证网络类型
	 */
	public static String httpRequest(String url,List<NameValuePair> params,Context context)
	{
		String params_result = null;
        // Any state other than 1 or 2 answers at once with a no-network JSON error carrying code
        // 990002, without opening a connection.
        if(NetworkState.getState_Bestpay(context)!=2&&NetworkState.getState_Bestpay(context)!=1){
            params_result = "{\"ERRORCODE\":\""+ERRORCODE_NOMATCH+"\",\"ERRORMSG\":\"" +
                    "无网络连接，请设置网络。\"}";
        }
        else{//可以连接到不同的连接
            Logger.notice("bestpay","bestpay_request:"+params.toString());
            Logger.notice("bestpay","bestpay_url:"+"https://client.pay-service.example/MEPF_INF2/httppost");
    		// Always posts to the fixed endpoint written here.
    		HttpPost httpPost = new HttpPost("https://client.pay-service.example/MEPF_INF2/httppost");
            DefaultHttpClient httpClient = new MyHttpClient_New(context);
            HttpResponse httpResponse;
            // Connection setup may take up to 60000 ms and each read may wait up to 40000 ms
            // before the call fails.
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(
                    60000));
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, new Integer(40000));
    		httpPost.setHeader("Accept-Encoding", "identity");//要求返回不压缩的数据
    		UrlEncodedFormEntity urlEncodedFormEntity;
    		try {
    			urlEncodedFormEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
    			// 设置httpPost请求参数
    			httpPost.setEntity(urlEncodedFormEntity);
    			// Any exception from encoding, executing or reading lands in the catch below, so
    			// the method then returns null instead of a JSON string.
    			httpResponse = httpClient.execute(httpPost);
    			HttpEntity httpEntity = httpResponse.getEntity();
    			int statecode = httpResponse.getStatusLine().getStatusCode();
                if (statecode == HttpStatus.SC_OK) {
                	params_result = EntityUtils.toString(httpEntity);
                    Logger.notice("bestpay", "bestpay_response:" + params_result);
                    // Releases the connection; the finally block shuts the manager down again on
                    // every path.
                    httpClient.getConnectionManager().shutdown();
                }
                else{//网络请求无响应(处理 wap 连接到 wap网关)
                    // Example: in state 1 with a proxy set, a 502 reply yields
                    // {"ERRORCODE":"707","ERRORMSG":"(502)"}; otherwise the status itself becomes
                    // the code, as {"ERRORCODE":"502",...}.
                    if(NetworkState.getState_Bestpay(context)==1){//判断网络是否是 Wap或net
                        HttpHost proxyip = HttpRequest707.getProxy(context);//获取 707代理
                        if(proxyip != null){//在用wap网络
                            params_result = "{\"ERRORCODE\":\""+ERRORCODE_707+"\",\"ERRORMSG\":\"(" +
                                    httpResponse.getStatusLine().getStatusCode()+")" +
                                    "\"}";
                        }
                        else
                        {
                            params_result =  "{\"ERRORCODE\":\""+httpResponse.getStatusLine().getStatusCode()+"\",\"ERRORMSG\":\"" +
                                    "返回的数据位空，请重试。\"}";
                        }
                    }else{
                        params_result = "{\"ERRORCODE\":\""+httpResponse.getStatusLine().getStatusCode()+"\",\"ERRORMSG\":\"" +
                                "返回的数据位空，请重试。\"}";
                    }
                }
    		} catch(Exception e) {
    			e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }
		return params_result;
	}
	/**
	 * Same flow as httpRequest, but it posts to the given url and writes errors under RESPONSECODE
	 * and RESPONSECONTENT; a failed send still returns null.
	 */
	public static String httpRequestTwoCode(String url,List<NameValuePair> params,Context context)
	{
		String params_result = null;
        if(NetworkState.getState_Bestpay(context)!=2&&NetworkState.getState_Bestpay(context)!=1){
            params_result = "{\"RESPONSECODE\":\""+ERRORCODE_NOMATCH+"\",\"RESPONSECONTENT\":\"" +
                    "无网络连接，请设置网络。\"}";
        }
        else{//可以连接到不同的连接
            Logger.notice("bestpay","bestpay_request:"+params.toString());
            Logger.notice("bestpay","bestpay_url:"+url);
    		// The url must be a full address accepted by HttpPost, which throws
    		// IllegalArgumentException for a malformed one before the try block is reached.
    		HttpPost httpPost = new HttpPost(url);
            DefaultHttpClient httpClient = new MyHttpClient_New(context);
            HttpResponse httpResponse;
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(
                    60000));
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, new Integer(40000));
    		// An uncompressed body lets EntityUtils.toString read the reply as text directly.
    		httpPost.setHeader("Accept-Encoding", "identity");//要求返回不压缩的数据
    		UrlEncodedFormEntity urlEncodedFormEntity;
    		try {
    			urlEncodedFormEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
    			// 设置httpPost请求参数
    			httpPost.setEntity(urlEncodedFormEntity);
    			httpResponse = httpClient.execute(httpPost);
    			HttpEntity httpEntity = httpResponse.getEntity();
    			int statecode = httpResponse.getStatusLine().getStatusCode();
                if (statecode == HttpStatus.SC_OK) {
                	params_result = EntityUtils.toString(httpEntity);
                    Logger.notice("bestpay", "bestpay_response:" + params_result);
                    httpClient.getConnectionManager().shutdown();
                }
                else{//网络请求无响应(处理 wap 连接到 wap网关)
                    if(NetworkState.getState_Bestpay(context)==1){//判断网络是否是 Wap或net
                        HttpHost proxyip = HttpRequest707.getProxy(context);//获取 707代理
                        if(proxyip != null){//在用wap网络
                            // Example: a 404 behind the proxy gives
                            // {"RESPONSECODE":"707","RESPONSECONTENT":"(404)"}.
                            params_result = "{\"RESPONSECODE\":\""+ERRORCODE_707+"\",\"RESPONSECONTENT\":\"(" +
                                    httpResponse.getStatusLine().getStatusCode()+")" +
                                    "\"}";
                        }
                        else
                        {
                            params_result =  "{\"RESPONSECODE\":\""+httpResponse.getStatusLine().getStatusCode()+"\",\"RESPONSECONTENT\":\"" +
                                    "返回的数据位空，请重试。\"}";
                        }
                    }else{
                        params_result = "{\"RESPONSECODE\":\""+httpResponse.getStatusLine().getStatusCode()+"\",\"RESPONSECONTENT\":\"" +
                                "返回的数据位空，请重试。\"}";
                    }
                }
    		} catch(Exception e) {
    			e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }
		return params_result;
	}
}
