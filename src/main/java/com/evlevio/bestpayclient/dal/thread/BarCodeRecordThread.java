/*
 * Fetches barcode records with one blocking request and posts the outcome to the handler. A
 * non-empty response is passed in obj under BARCODE_RECORD_OK. An empty or null body gives
 * BARCODE_RECORD_FAIL, and any IOException, including ClientProtocolException, gives
 * BARCODE_RECORD_NETWORK_ERROR.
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

public class BarCodeRecordThread implements Runnable {
	private final String TAG = BarCodeRecordThread.class.getSimpleName();
	private Context context;
	private Handler handler;
	private List<NameValuePair> params;
	private String url;
	public static final int BARCODE_RECORD_OK = 150101;
	public static final int BARCODE_RECORD_FAIL = 150102;
	public static final int BARCODE_RECORD_NETWORK_ERROR = 150103;

	public BarCodeRecordThread(Context ctx, Handler handler,
			List<NameValuePair> params, String url) {
		this.context = ctx;
		this.handler = handler;
		this.params = params;
		this.url = url;
	}

	/**
	 * The caller supplies both URL and parameters, so the same runnable serves any endpoint that
	 * returns a plain string.
	 */
	public void run() {
		Message msg = new Message();
		String response;
		try {
			response = HttpRequest.httpRequest(url, params, context);
			Log.i(TAG, "response" + response);
			if (response == null || response.equals("")) {
				msg.what = BARCODE_RECORD_FAIL;
			} else {
				// obj is set only on this path; handlers should read it only when what is
				// BARCODE_RECORD_OK.
				msg.obj = response;
				msg.what = BARCODE_RECORD_OK;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			msg.what = BARCODE_RECORD_NETWORK_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			msg.what = BARCODE_RECORD_NETWORK_ERROR;
		}
		// One message is posted per run after the try, so the exception paths reach the handler
		// too.
		handler.sendMessage(msg);
	}

}
