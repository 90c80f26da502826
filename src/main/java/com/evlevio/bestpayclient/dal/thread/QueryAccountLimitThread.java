/*
 * Fetches the account balance and reports one of five codes to the Handler through a single
 * Message sent after all branches. A null response is turned into a JSONException so it takes the
 * same path as a malformed body: errorCode stays null and the result is QUERY_BALANCE_FAIL. On
 * success obj holds the raw response string, not the parsed object, so the handler parses it
 * again.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/****
 * 获取余额
 */
public class QueryAccountLimitThread implements Runnable {

	private List<NameValuePair> params;
	private Handler handler;
	//得到余额成功
	public static final int QUERY_BALANCE_OK=141018 ;
	//得到余额超时  
	public static final int QUERY_BALANCE_TIMEOUT=141016 ;
	//得到余额网络错误
	public static final int QUERY_BALANCE_NET_ERROR=141019;
	//得到余额失败
	public static final int QUERY_BALANCE_FAIL=141020;
	//会话失效
	 public static final int SESSIONKEY_FAIL = 141021;
	 private Context	context;

	public QueryAccountLimitThread(Handler handler, List<NameValuePair> params,Context context) {
		super();
		this.handler = handler;
		this.params = params;
		this.context = context;
	}

	@Override
	public void run() {
		String response = null;
		// The Message is filled in by whichever branch runs and sent once at the end, instead of
		// being sent inside each branch.
		Message message = new Message();
		try {
			response = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", params,context);
			String errorCode = null;
			String errorMsg = null;
			JSONObject jsonObject = null;
			try {
				if (response == null) {
					// Throwing here reuses the parse-failure catch rather than adding a separate
					// null branch.
					throw new JSONException("Empty response");
				}
				jsonObject = new JSONObject(response);
				errorCode = jsonObject.getString("ERRORCODE");
				errorMsg = jsonObject.getString("ERRORMSG");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			if ("000000".equals(errorCode)) {
				message.what = QUERY_BALANCE_OK;
				message.obj = response;
			}else if ("010040".equals(errorCode)) {
				message.what = SESSIONKEY_FAIL;
			} else {
				message.what = QUERY_BALANCE_FAIL;
				// When no code was read, arg1 gets 65535 instead of calling Util.getErrorCode with
				// null; obj then reads, for example, "null(null)".
				message.arg1 = errorCode == null ? 65535 : Util.getErrorCode(errorCode);
				message.obj = errorMsg + "(" + errorCode + ")";
			}
		} catch (ClientProtocolException e) {
			message.what = QUERY_BALANCE_NET_ERROR;
			e.printStackTrace();
		} catch (IOException e) {
			message.what = QUERY_BALANCE_TIMEOUT;
			e.printStackTrace();
		}
		// This single send point serves every branch and both catches, so each normal run posts
		// one message.
		handler.sendMessage(message);
	}

}
