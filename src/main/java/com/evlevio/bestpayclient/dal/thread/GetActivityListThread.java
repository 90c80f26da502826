/*
 * Posts mParams to the URL supplied by the caller and sends exactly one Message to the handler. A
 * non-empty response is sent as the raw string with GET_LIST_MSG_OK; a null or empty one gives
 * GET_LIST_MSG_NULL. A protocol failure gives NETWORK_ERROR and any other IOException gives
 * TIMEOUT.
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

/**
 * 获取活动列表网络线程，获取过程代码
 *
 */
public class GetActivityListThread implements Runnable {
	private Context mContext;
	private Handler mHandle;
	private List<NameValuePair> mParams;
	private String mUrl;
	public static final int GET_LIST_MSG_OK = 12070201;
	public static final int GET_LIST_MSG_NULL = 12070202;
	public static final int GET_LIST_MSG_TIMEOUT = 12070203;
	public static final int GET_LIST_MSG_NETWORK_ERROR = 12070204;

	// Constructor
	public GetActivityListThread(Context context, Handler handler,
			List<NameValuePair> params,String mUrl) {
		this.mContext = context;
		this.mParams = params;
		this.mHandle = handler;
		this.mUrl = mUrl;
	}

	@Override
	public void run() {
		// The message is created before the try so that every caught path reaches the single send
		// at the end.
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
		// Only IO failures are caught, so any runtime exception leaves the handler without a
		// message.
		mHandle.sendMessage(message);
	}
}
