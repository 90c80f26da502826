/*
 * Posts a delete-message request to the shared gateway and reduces the JSON reply to one of four
 * codes. DELETE_MSG_OK is sent only when ERRORCODE is "000000", and DELETE_MSG_FAIL for any other
 * code or a reply that cannot be parsed. Separate codes cover ClientProtocolException and other
 * IOExceptions. No reply data reaches the handler, because obj is never set.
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

public class DeleteMessageThread implements Runnable{
	/**
	 * The underscores are Java digit separators, so this value is 2013042301.
	 */
	public static final int DELETE_MSG_OK = 2013_04_23_01;// 网络正常返回
	public static final int DELETE_MSG_FAIL = 2013_04_23_02;// 从推送处操作失败或者返回数据异常
	public static final int DELETE_MSG_NET_ERROR = 2013_04_23_03;// 网络异常
	public static final int DELETE_MSG_TIME_OUT = 2013_04_23_04;// 请求超时
	
	private Handler handler;
	private List<NameValuePair> params;
	private Context context;

	public DeleteMessageThread(Context context,Handler handler, List<NameValuePair> params) {
		this.handler = handler;
		this.params = params;
		this.context = context;
	}

	public void run() {
		Message msg = new Message();
		String response = null;
		// Stays null if the JSON cannot be parsed, which the comparison below routes to
		// DELETE_MSG_FAIL.
		String errorcode = null;
		try {
			response = HttpRequest.httpRequest(
					"https://client.galtaria.com.cn/MEPF_INF2/httppost", params, context);
			Log.i("life", "删除消息接口的返回：" + "response：" + response);
			try {
				JSONObject object = new JSONObject(response);
				errorcode = object.getString("ERRORCODE");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Comparing from the literal side keeps a null errorcode from throwing.
			if ("000000".equals(errorcode)) {
				msg.what = DELETE_MSG_OK;
			} else {
				msg.what = DELETE_MSG_FAIL;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			msg.what = DELETE_MSG_NET_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			msg.what = DELETE_MSG_TIME_OUT;
		}
		// One message per run, carrying only what; whichever branch ran decided its value.
		handler.sendMessage(msg);
	}

}
