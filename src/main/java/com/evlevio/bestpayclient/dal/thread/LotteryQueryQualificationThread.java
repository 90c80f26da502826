/*
 * Queries lottery qualification through the gateway and posts the raw response string to the
 * Handler under MSG_OK. A null or empty body becomes MSG_ERROR.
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

public class LotteryQueryQualificationThread implements Runnable {
	public static final int MSG_OK = 20140612;
	public static final int MSG_ERROR = 20140613;
	public static final int MSG_TIMEOUT = 20140614;
	
	private Handler handler;
	private Context ctx;
	private List<NameValuePair> paramList;
	
	

	public LotteryQueryQualificationThread(Handler handler,List<NameValuePair> paramList, Context ctx) {
		super();
		this.handler = handler;
		this.paramList = paramList;
		this.ctx = ctx;
	}

	@Override
	public void run() {
		try {
			String response = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", paramList, ctx);

			Message message = new Message();
			// Both null and "" map to MSG_ERROR, so a handler receiving MSG_OK can rely on obj
			// being a non-empty string.
			if (response != null && !"".equals(response)) {
				message.what = MSG_OK;
				message.obj = response;
			} else {
				message.what = MSG_ERROR;
			}
			handler.sendMessage(message);
		} catch (ClientProtocolException e) {
			 e.printStackTrace();
			 
			 Message msg = new Message();
			 msg.what = MSG_TIMEOUT;
				
			 handler.sendMessage(msg);
		} catch (IOException e) {
			 e.printStackTrace();
			 
			 Message msg = new Message();
			 msg.what = MSG_TIMEOUT;
				
			 handler.sendMessage(msg);
		}
	}

}
