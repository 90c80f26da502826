/*
 * Posts the parameters to a fixed endpoint for one message-list item and sends one Message to the
 * handler. A code of "000000" sends the parsed JSONObject with GET_MSG_CHILD_OK. Any other code
 * sends "ERRORMSG(ERRORCODE)" text with GET_MSG_CHILD_FAIL, and a null or empty response sends
 * GET_MSG_CHILD_NULL. A protocol failure sends NET_ERROR and any other IOException sends TIME_OUT.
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

/**
 * 网络请求线程，获取消息列表子项
 * 
 * 
 */
public class GetMessageChildThread implements Runnable {
	private Context context;
	private List<NameValuePair> params;
	private Handler handler;
	public static final int GET_MSG_CHILD_OK = 2013041801;
	public static final int GET_MSG_CHILD_FAIL = 2013041802;
	public static final int GET_MSG_CHILD_NET_ERROR = 2013041803;
	public static final int GET_MSG_CHILD_TIME_OUT = 2013041804;
	public static final int GET_MSG_CHILD_NULL = 2013041805;

	// Constructor
	public GetMessageChildThread(Context context, Handler handler,
			List<NameValuePair> params) {
		this.handler = handler;
		this.params = params;
		this.context = context;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			String result = HttpRequest.httpRequest(
					"https://client.payapp.example/MEPF_INF2/httppost", params, context);
			Log.i("life", "获取消息child的response：" + result);
			if (result != null && !result.equals("")) {
				JSONObject jsonObject = null;
				String ERRORCODE = null;
				String ERRORMSG = null;
				// If ERRORCODE reads as "000000" but ERRORMSG is missing, the JSONException comes
				// after ERRORCODE is set, so the success branch still runs with the parsed object.
				// If the JSON does not parse at all, the FAIL text is "null(null)".
				try {
					jsonObject = new JSONObject(result);
					ERRORCODE = jsonObject.getString("ERRORCODE");
					ERRORMSG = jsonObject.getString("ERRORMSG");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if ("000000".equals(ERRORCODE)) {
					message.what = GET_MSG_CHILD_OK;
					message.obj = jsonObject;
					handler.sendMessage(message);
				} else {
					message.what = GET_MSG_CHILD_FAIL;
					// For example, ERRORMSG "busy" and ERRORCODE "123" give the text "busy(123)".
					message.obj = ERRORMSG + "(" + ERRORCODE + ")";
					handler.sendMessage(message);
				}
			} else {
				message.what = GET_MSG_CHILD_NULL;
				handler.sendMessage(message);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			message.what = GET_MSG_CHILD_NET_ERROR;
			handler.sendMessage(message);
		} catch (IOException e) {
			e.printStackTrace();
			message.what = GET_MSG_CHILD_TIME_OUT;
			handler.sendMessage(message);
		}
	}
}
