/*
 * Submits a login-password change and tells the Handler whether the server accepted it. The
 * response is parsed as JSON, and only ERRORCODE "000000" counts as success (MODIFY_PASS_OK, no
 * payload). Any other code becomes MODIFY_PASS_ERROR, with the converted code in arg1 and the
 * server message in obj. A null response and transport failures use the bare codes 109, 108 and
 * 107, which the handler must recognise alongside the two constants.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyLoginPassThread implements Runnable {

	private List<NameValuePair> params;
	private Handler handler;
	/**
	 * These two values are the same as in ModifyPassodThread, so one handler can process results
	 * from both classes alike.
	 */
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
	public ModifyLoginPassThread(Context context, Handler handler,List<NameValuePair> params) {
		this.context = context;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {

		try {

			String response = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost",
					params, context);
			Log.i("response:", response);
			Message message = new Message();

			// A null response sends 109 and returns before any parsing.
			if (response == null) {
				message.what = 109;
				handler.sendMessage(message);
				return;

			} else {
				// 处理返回结果
				JSONObject jsonObject = null;
				String errorCode = null;
				String errorMsg = null;
				// Parse errors are only printed, so errorCode stays null or partly read, and the
				// flow lands in the MODIFY_PASS_ERROR branch.
				try {
					jsonObject = new JSONObject(response);
					errorCode = jsonObject.getString("ERRORCODE");
					errorMsg = jsonObject.getString("ERRORMSG");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 重置密码保存登录密码成功
				if ("000000".equals(errorCode)) {
					message.what = MODIFY_PASS_OK;
					handler.sendMessage(message);
				} else {
					message.what = MODIFY_PASS_ERROR;
					// arg1 comes from Util.getErrorCode applied to the server code, and obj holds
					// the ERRORMSG text, which is null if parsing failed.
					message.arg1 = Util.getErrorCode(errorCode);
					message.obj = errorMsg;
					handler.sendMessage(message);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 108;
			handler.sendMessage(message);
			return;
		} catch (IOException e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 107;
			handler.sendMessage(message);
			return;
		}
	}

}
