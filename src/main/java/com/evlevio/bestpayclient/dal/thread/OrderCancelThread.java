/*
 * Sends an order-cancellation request and forwards the raw response to the Handler as
 * ORDERCANCEL_RESULT_OK, leaving the handler to read the body for whether cancellation took
 * effect. A null body becomes ORDERCANCEL_NULL. Protocol errors become ORDERCANCEL_ERROR and other
 * I/O errors ORDERCANCEL_TIMEOUT.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

public class OrderCancelThread implements Runnable {

	private List<NameValuePair> params;
	private Handler handler;
	public static final int ORDERCANCEL_RESULT_OK = 11082101;
	public static final int ORDERCANCEL_RESULT_ERROR = 11082102;
	public static final int ORDERCANCEL_ERROR = 11082103;
	public static final int ORDERCANCEL_TIMEOUT = 11082104;
	public static final int ORDERCANCEL_NULL=11082105 ;
	private	Context 	context;

	public OrderCancelThread(Handler handler,List<NameValuePair> params, Context context) {
		super();
		this.handler = handler;
		this.params = params;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			String response = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost",params, context);
			Message message = new Message();
			// Only null goes to ORDERCANCEL_NULL; an empty string is still delivered as
			// ORDERCANCEL_RESULT_OK.
			if (response != null) {
				message.what = ORDERCANCEL_RESULT_OK;
				message.obj = response;
			} else
			 { message.what =ORDERCANCEL_NULL;}
			handler.sendMessage(message);
		} catch (ClientProtocolException e) {
			Message message = new Message();
			message.what = ORDERCANCEL_ERROR;
			handler.sendMessage(message);
			e.printStackTrace();
		} catch (IOException e) {
			Message message = new Message();
			message.what = ORDERCANCEL_TIMEOUT;
			handler.sendMessage(message);
			e.printStackTrace();
		}

	}

}
