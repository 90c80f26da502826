/*
 * A general-purpose POST runner that sends the caller's parameters to the gateway and reports to
 * the Handler with one of four codes. On success it passes the raw response string in obj. Parsing
 * and interpreting the body is left to whoever handles MSG_OK.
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

public class HttpPostThread implements Runnable {

	private Handler	handler;
	private List<NameValuePair>	params;
	private	Context 	context;
	public static final int	MSG_OK				= 2001;
	public static final int	MSG_ERROR			= 2002;
	public static final int	MSG_TIMEOUT			= 2003;
	public static final int	MSG_NETWORK_ERROR	= 2004;

	public HttpPostThread(Handler handler, List<NameValuePair> params,Context context) {
		super();
		this.handler = handler;
		this.params = params;
		this.context = context;
	}

	@Override
	public void run() {
		try {

			String response = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost",params,context);
			Message message = new Message();
			// Only a null body is MSG_ERROR; an empty string is still delivered as MSG_OK.
			if (response != null) {
				message.what = MSG_OK;
				message.obj = response;
			} else
				message.what = MSG_ERROR;
			handler.sendMessage(message);
		} catch (ClientProtocolException e) {
			Message message = new Message();
			message.what = MSG_NETWORK_ERROR;
			handler.sendMessage(message);
			e.printStackTrace();
		} catch (IOException e) {
			Message message = new Message();
			message.what = MSG_TIMEOUT;
			handler.sendMessage(message);
			e.printStackTrace();
		}
	}

}
