/*
 * Posts mParams to the URL supplied by the caller and sends one Message to the handler. A
 * non-empty response goes in obj with GET_LIST_MSG_OK; a null or empty one gives
 * GET_LIST_MSG_NULL. A protocol failure gives NETWORK_ERROR and any other IOException gives
 * TIMEOUT; these codes differ in value from those of the activity-list thread.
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

public class GetAppListThread implements Runnable {
	private Context mContext;
	private Handler mHandle;
	private List<NameValuePair> mParams;
	private String mUrl;
	public static final int GET_LIST_MSG_OK = 1052701;
	public static final int GET_LIST_MSG_NULL = 1052702;
	public static final int GET_LIST_MSG_TIMEOUT = 1052703;
	public static final int GET_LIST_MSG_NETWORK_ERROR = 1052704;

	// Constructor
	public GetAppListThread(Context context, Handler handler,
			List<NameValuePair> params, String url) {
		this.mContext = context;
		this.mParams = params;
		this.mHandle = handler;
		this.mUrl = url;
	}

	@Override
	public void run() {
		// The message is created before the try so that each outcome sets only what and shares the
		// one send below.
		Message message = new Message();
		try {
			String result = HttpRequest
					.httpRequest(mUrl, mParams, mContext);
			Log.i("GETAppListThread", "response" + result);
			if (result != null && !result.equals("")) {
				message.obj = result;
				message.what = GET_LIST_MSG_OK;
			} else
				message.what = GET_LIST_MSG_NULL;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			message.what = GET_LIST_MSG_NETWORK_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			message.what = GET_LIST_MSG_TIMEOUT;
		}
		// Runtime exceptions are not caught, so they end the thread before this send.
		mHandle.sendMessage(message);
	}
}
