/*
 * Sends the given parameters to the given URL in one blocking request and passes the raw reply to
 * the handler. The reply goes in obj with BARCODE_PRODUCE_OK. BARCODE_PRODUCE_FAIL is sent when
 * the body is null or empty, and BARCODE_PRODUCE_NETWORK_ERROR when the request throws.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

public class BarCodeProduceThread implements Runnable{
	private final String TAG = BarCodeProduceThread.class.getSimpleName();
	private Context context;
	private Handler handler;
	private List<NameValuePair> params;
	private String url;
	public static final int BARCODE_PRODUCE_OK = 150128;
	public static final int BARCODE_PRODUCE_FAIL = 150129;
	public static final int BARCODE_PRODUCE_NETWORK_ERROR = 150130;

	public BarCodeProduceThread(Context ctx,Handler handler,List<NameValuePair> params,String url){
		this.context = ctx;
		this.handler = handler;
		this.params = params;
		this.url = url;
	}
	
	public void run() {
		Message msg = new Message();
		String response;
		try {
			response = HttpRequest.httpRequest(url, params, context);
			Log.i(TAG, "response" + response);
			// TextUtils.isEmpty treats null and "" alike, matching the explicit null-or-empty
			// check used by the sibling barcode threads.
			if (TextUtils.isEmpty(response)) {
				msg.what = BARCODE_PRODUCE_FAIL;
			} else{
				msg.obj = response;
				msg.what = BARCODE_PRODUCE_OK;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// A protocol exception and any other IOException map to the same code, so the handler
			// cannot tell them apart.
			msg.what = BARCODE_PRODUCE_NETWORK_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			msg.what = BARCODE_PRODUCE_NETWORK_ERROR;
		}
		handler.sendMessage(msg);
	}

}
