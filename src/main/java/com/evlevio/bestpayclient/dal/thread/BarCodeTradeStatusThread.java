/*
 * Requests a transaction's status once, blocking, and posts the raw reply to the handler without
 * parsing it. TRANSACTION_STATUS_OK carries the reply in obj. TRANSACTION_STATUS_FAIL means a null
 * or empty body, and TRANSACTION_STATUS_NETWORK_ERROR means the request threw.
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

public class BarCodeTradeStatusThread implements Runnable {
	private final String TAG = BarCodeTradeStatusThread.class.getSimpleName();
	private Context context;
	private Handler handler;
	private List<NameValuePair> params;
	private String url;
	public static final int TRANSACTION_STATUS_OK = 150131;
	public static final int TRANSACTION_STATUS_FAIL = 150201;
	public static final int TRANSACTION_STATUS_NETWORK_ERROR = 150202;

	public BarCodeTradeStatusThread(Context ctx, Handler handler,
			List<NameValuePair> params, String url) {
		this.context = ctx;
		this.handler = handler;
		this.params = params;
		this.url = url;
	}

	public void run() {
		Message msg = new Message();
		String response;
		try {
			// Any status meaning inside the reply is left for the handler to parse.
			response = HttpRequest.httpRequest(url, params, context);
			Log.i(TAG, "response" + response);
			if (response == null || response.equals("")) {
				msg.what = TRANSACTION_STATUS_FAIL;
			} else {
				// The String reference is handed over as is; no copy or decoding happens here.
				msg.obj = response;
				msg.what = TRANSACTION_STATUS_OK;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			msg.what = TRANSACTION_STATUS_NETWORK_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			// Both exception types share this code, and the stack trace is printed before the
			// message is sent below.
			msg.what = TRANSACTION_STATUS_NETWORK_ERROR;
		}
		handler.sendMessage(msg);
	}

}
