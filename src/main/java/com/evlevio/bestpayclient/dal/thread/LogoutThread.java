/*
 * Fires a logout request and ignores the result. No Handler is taken, the response is discarded
 * and exceptions are only printed, so callers get no signal of success or failure.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;

import com.evlevio.bestpayclient.dal.net.HttpRequest;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

/****
 * 输出参数：无
*******/
public class LogoutThread implements Runnable{
	private 	List<NameValuePair> params ;
	private	Context 	context;
	
	public LogoutThread(List<NameValuePair> params, Context context) {
		super();
		this.params = params;
		this.context = context;
	}



	@Override
	public void run() {
		try {
			HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", params, context);
		} catch (ClientProtocolException e) {
			 
			e.printStackTrace();
		} catch (IOException e) {
		 
			e.printStackTrace();
		}
	}

}
