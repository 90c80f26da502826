/*
 * Sends a password-change request and maps the gateway's JSON reply onto the same 621/622 result
 * pair that ModifyLoginPassThread uses. ERRORCODE "000000" gives MODIFY_PASS_OK with no payload.
 * Anything else, including a body that fails to parse, gives MODIFY_PASS_ERROR with the converted
 * code in arg1 and ERRORMSG in obj.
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

public class ModifyPassodThread implements Runnable {

	private List<NameValuePair> params;
	private Handler handler;
	public static final int MODIFY_PASS_OK = 621;
	public static final int MODIFY_PASS_ERROR = 622;
	private Context context;
	/***
	 * 构造函数
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public ModifyPassodThread(Context context, Handler handler,List<NameValuePair> params) {
		this.context = context;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String response = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost",params, context);
			Message message = new Message();
			// A null response is reported as 109 and returns before parsing.
			if (response == null) {
				message.what = 109;
				handler.sendMessage(message);
				return;

			} else {
				// 处理返回结果
				JSONObject jsonObject = null;
				String errorCode = null;
				String errorMsg = null;
				// A JSONException is only printed, leaving errorCode null or partly read, so the
				// else branch below handles malformed replies.
				try {
					jsonObject = new JSONObject(response);
					errorCode = jsonObject.getString("ERRORCODE");
					errorMsg = jsonObject.getString("ERRORMSG");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if ("000000".equals(errorCode)) {
					message.what = MODIFY_PASS_OK;
					handler.sendMessage(message);
				}else{
					message.what = MODIFY_PASS_ERROR;
					message.arg1 = Util.getErrorCode(errorCode);
					message.obj = errorMsg;
					handler.sendMessage(message);
				}
			}
		} catch (ClientProtocolException e) {
			Message message = new Message();
			message.what = 108;
			handler.sendMessage(message);
			e.printStackTrace();
		} catch (IOException e) {
			Message message = new Message();
			message.what = 107;
			handler.sendMessage(message);
			e.printStackTrace();
		}
	}

}
