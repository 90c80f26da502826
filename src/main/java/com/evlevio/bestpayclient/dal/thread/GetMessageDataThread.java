/*
 * Runs one message-group request on a worker thread and reports the outcome to the given Handler
 * as a single Message whose what field is one of the constants below. The raw response is first
 * checked for transport failure or an empty body. It is then parsed as JSON and routed on its
 * ERRORCODE value. Only the success case carries the parsed JSONObject in obj; the generic failure
 * case carries a display string instead.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageDataThread implements Runnable {

	/**
	 * Receives the result; each path through run ends in exactly one sendMessage call on it.
	 */
	private Handler	handler;
	private List<NameValuePair>	params;
	// 异常信息弹框
	public static final int	DIALOG_MSG_NOTE_NET_ERROR	= 1409011629;
	// 获取消息信息成功
	public static final int	GET_MSG_INFO_OK				= 2013041801;
	// 获取消息信息失败
	public static final int	GET_MSG_INFO_FAIL			= 2013041802;
	// 获取消息信息网络异常
	public static final int	GET_MSG_INFO_NET_ERROR		= 2013041803;
	// 获取消息信息超时
	public static final int	GET_MSG_INFO_TIME_OUT		= 2013041804;
	// 获取消息为空
	public static final int	GET_MSG_INFO_NULL			= 2013041805;
	// 帐号在其它手机登录或会话过期
	public static final int	GET_MSG_INFO_SESSIONFAIL	= 2013041806;
	private Context ct;

	public GetMessageDataThread(Context ct, Handler handler, List<NameValuePair> params) {
		super();
		this.handler = handler;
		this.params = params;
		this.ct = ct;
	}

	@Override
	public void run() {
		String response = null;
		// One Message serves every branch, and each branch returns right after sending it.
		Message message = new Message();
		try {
			response = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", params, ct);
			Log.i("life", "获取消息group的response：" + response);
			// An empty string is treated like null, so the JSON parsing below never sees a blank
			// body.
			if (response == null || response.equals("")) {
				message.what = GET_MSG_INFO_NULL;
				handler.sendMessage(message);
				return;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			message.what = GET_MSG_INFO_NET_ERROR;
			handler.sendMessage(message);
			return;
		} catch (IOException e) {
			e.printStackTrace();
			message.what = GET_MSG_INFO_TIME_OUT;
			handler.sendMessage(message);
			return;
		}
		
		String errorCode = null;
		String errorMsg = null;
		JSONObject jsonObject = null;
		// A parse failure or a missing key is only printed. errorCode keeps whatever was read
		// before the failure (often null), and that sends the flow to the final else branch.
		try {
			jsonObject = new JSONObject(response);
			errorCode = jsonObject.getString("ERRORCODE");
			errorMsg = jsonObject.getString("ERRORMSG");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ("000000".equals(errorCode)) {
			message.what = GET_MSG_INFO_OK;
			message.obj = jsonObject;
			handler.sendMessage(message);
			return;
		} else if ("010040".equals(errorCode)) {
			message.what = GET_MSG_INFO_SESSIONFAIL;
			handler.sendMessage(message);
			return;
		} else if ("019999".equals(errorCode)){
			message.what = DIALOG_MSG_NOTE_NET_ERROR;
			handler.sendMessage(message);
			return;
		}else{
			message.what = GET_MSG_INFO_FAIL;
			// For example, ERRORMSG "x" with code "123456" gives "x(123456)". After a parse
			// failure both can be null, giving "null(null)".
			message.obj = errorMsg + "(" + errorCode + ")";
			handler.sendMessage(message);
			return;
		}

	}
}
